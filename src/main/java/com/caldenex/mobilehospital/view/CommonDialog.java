/*
 * The setters only store values and return this for chaining. onCreate reads them when the dialog
 * is first created, so they must be set before the first show; changes made after that are not
 * shown. No button dismisses the dialog by itself, so each listener must do that if needed.
 */
package com.caldenex.mobilehospital.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldenex.mobilehospital.R;

/**
 * A prompt with a title, a message and two buttons; an empty button text hides that button.
 */
public class CommonDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence leftText;
    private CharSequence rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        button(R.id.dialog_left, leftText, leftListener);
        button(R.id.dialog_right, rightText, rightListener);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either hides the button. A null listener
     * leaves the button with no click handler.
     */
    private void button(int id, CharSequence text, View.OnClickListener listener) {
        TextView button = (TextView) findViewById(id);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public CommonDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessageText(CharSequence message) {
        this.message = message;
        return this;
    }

    public CommonDialog setButtonTexts(CharSequence left, CharSequence right) {
        leftText = left;
        rightText = right;
        return this;
    }

    /**
     * Either listener may be null; the matching button then does nothing when tapped.
     */
    public CommonDialog setButtonListeners(View.OnClickListener left, View.OnClickListener right) {
        leftListener = left;
        rightListener = right;
        return this;
    }
}
