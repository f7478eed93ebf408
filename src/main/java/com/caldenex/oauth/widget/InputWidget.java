/*
 * Builds a row in code: a single-line ClearEditText that takes the free width, and a get-code
 * button at the right that starts hidden. The inner field never sees the layout's attribute set,
 * so inputType and hint from the Android namespace are copied onto it here. Setting a handler
 * shows the button, and each click then goes to requestSmsCode.
 */
package com.caldenex.oauth.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.oauth.ColorResources;
import com.caldenex.oauth.StringResources;

/**
 * A ClearEditText with a "get code" button beside it; the button shows once an action handler is
 * set. The field takes android:hint and android:inputType from the layout.
 */
public class InputWidget extends LinearLayout implements View.OnClickListener {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final ClearEditText editText;
    private final TextView button;
    private InputWidgetActionHandler handler;

    public InputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new ClearEditText(context);
        editText.setSingleLine();
        // Plain text is used when there is no attribute set or no inputType attribute; otherwise
        // the layout's flags pass through unchanged.
        editText.setInputType(attrs == null ? InputType.TYPE_CLASS_TEXT
                : attrs.getAttributeIntValue(ANDROID, "inputType", InputType.TYPE_CLASS_TEXT));
        // The result is 0 when there is no hint resource, so a hint written as literal text rather
        // than a reference is ignored.
        int hint = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "hint", 0);
        if (hint != 0) {
            editText.setHint(hint);
        }
        // Width 0 with weight 1 gives the field all the space the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button = new TextView(context);
        button.setText(StringResources.get_code);
        button.setTextColor(getResources().getColor(ColorResources.app_base_color));
        button.setPadding(16, 8, 16, 8);
        button.setVisibility(GONE);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClearEditText getEditText() {
        return editText;
    }

    public String getContent() {
        // The text is trimmed, so a field holding only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    /**
     * The "get code" button, on which a countdown runs.
     */
    public TextView getButtonText() {
        return button;
    }

    public void setInputWidgetActionHandler(InputWidgetActionHandler handler) {
        this.handler = handler;
        // Once shown, the button stays visible; if a null handler is set later, its clicks do
        // nothing.
        button.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (handler != null) {
            handler.requestSmsCode();
        }
    }
}
