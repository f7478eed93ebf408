/*
 * Wraps a BaseWebview under a title bar and serves as its WebviewCallback. setTitleVisibility must
 * run first: it inflates the layout, binds the title bar the flags select, and wires the back
 * button and scroll listener. Status reports then drive the CommonLoadingView. Depending on
 * viewType, a followed link either loads in this view or opens a new WebActivity. Several
 * forwarding methods check for a null web view and then do nothing.
 */
package com.caldenex.mobilehospital.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.WebActivity;
import com.caldenex.mobilehospital.view.CircleProgressBar;
import com.caldenex.mobilehospital.view.CommonLoadingView;
import com.caldenex.mobilehospital.view.CommonLoadingView.LoadingState;

/**
 * Title bar on top of a BaseWebview. Child views exist only after initViews runs, from
 * setTitleVisibility; until then webView is null.
 */
public class BaseTitleWebview extends LinearLayout implements
		WebviewCallback {

	private BaseWebview webView;
	private CircleProgressBar progressBar;
	private ImageView backButton;
	private TextView titleView;
	private View frameView;
	private CommonLoadingView loadingView;

	private boolean showCommonTitle = true;// 是否显示commonTitle
	/**
	 * Read by TitleScrollListener to decide whether scrolling toggles the top title.
	 */
	boolean showSecondaryTitle = false;

	Context context;
	private String url;
	private AttributeSet attrs;
	private int mode = 0;
	/**
	 * Chooses the onUrlOverride branch; initViews resets it to WebviewTypeMutiple.
	 */
	WebviewType viewType = WebviewType.WebviewTypeMutiple;
	View commonTitle;
	private View commonTitleSecondary;
	private Activity activity;

	public BaseTitleWebview(Context context) {
		super(context);
		this.context = context;
	}

	public BaseTitleWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		this.context = context;
	}

	public void setXYWebviewScrollCallback(ScrollCallback callback) {
		webView.setXYWebviewScrollCallback(callback);
	}

	public void setWebViewClient(WebViewClient client) {
		this.webView.setWebViewClient(client);
	}

	public void setWebChromeClient(WebChromeClient client) {
		this.webView.setWebChromeClient(client);
	}

	/**
	 * Loads the current page again in the same web view. Ignored until the web view exists.
	 */
	public void reload() {
		if (webView != null) {
			webView.refresh();
		}
	}

	public String getUrl() {
		// Returns an empty string, not null, before the web view exists.
		return webView != null ? webView.getUrl() : "";
	}

	/**
	 * 用于控制主标题 与 二级标题的显示or隐藏
	 * 
	 * @param topTitleVisibility
	 * @param ScondTitleVisibility
	 */
	public void setTitleVisibility(boolean topTitleVisibility,
			boolean ScondTitleVisibility) {
		// Both flags must be set before initViews, since initTitleBar reads them to choose the
		// bar.
		this.showCommonTitle = topTitleVisibility;
		this.showSecondaryTitle = ScondTitleVisibility;
		initViews();
	}

	/**
	 * Needs setTitleVisibility to have run, since backButton is bound there. Besides the
	 * visibility change, the type picks the branch in onUrlOverride.
	 */
	public void setViewType(WebviewType type) {
		this.viewType = type;
		switch (type) {
		case WebviewTypeSingle:
			backButton.setVisibility(GONE);
			break;
		case WebviewTypeMutiple:
			backButton.setVisibility(VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Before initViews the call is dropped and url is not stored. Otherwise the title shows what
	 * UrlTitleResolver gives for url until a status report replaces it with the page title.
	 */
	public void loadUrl(final String url) {
		if (webView != null) {
			this.url = url;
			webView.loadPage(url);
			if (titleView != null) {
				titleView.setText(UrlTitleResolver.resolveTitle(this.url));
			}
		}
	}

	public void onActivityResult(int requestCode, Intent data, Activity activity) {
		if (webView != null) {
			webView.onActivityResult(requestCode, data, activity);
		}
	}

	public void setActivity(final Activity activity) {
		this.activity = activity;
		if (webView != null) {
			webView.setActivity(activity);
		}
	}

	/**
	 * Returns false after stepping back in the page history. With no history it returns true and
	 * finishes the app's top activity, unless that activity is null or already finishing.
	 */
	public boolean handleBack() {
		boolean handled = false;
		if (webView.canNavigateBack()) {
			webView.navigateBack();
		} else {
			handled = true;
			Activity activity = MHApplication.getInstance().getTopActivity();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		return handled;
	}

	private void initViews() {
		// The layout is inflated once; a later call binds the title bar again for the new flags.
		if (webView == null) {
			LayoutInflater.from(getContext()).inflate(R.layout.view_base_title_webview,
					this, true);
		}
		this.webView = (BaseWebview) findViewById(R.id.base_webview);
		// Passes on any activity given to setActivity earlier, so the two may be called in either
		// order.
		webView.setActivity(activity);
		this.frameView = findViewById(R.id.base_web_frame);
		initTitleBar();
		// Makes the back button visible and sets viewType to Mutiple on every call, undoing an
		// earlier setViewType(Single).
		setViewType(WebviewType.WebviewTypeMutiple);
		this.progressBar = (CircleProgressBar) findViewById(R.id.loading_progressbar);
		// Hands this view to the web view as its listener; status and link calls arrive through
		// onStatusChanged and onUrlOverride.
		webView.setListener(this);
		this.loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		progressBar.setVisibility(View.GONE);

		setXYWebviewScrollCallback(new TitleScrollListener(this));
	}

	private void initTitleBar() {
		// With no top title, commonTitle_1 is hidden; with the top title only, it stays shown.
		// Secondary mode binds the unsuffixed bar and hides both bars until scrolling reveals
		// commonTitle. showSecondaryTitle is ignored when showCommonTitle is false, since the
		// first branch wins.
		if (showCommonTitle == false) {
			this.backButton = (ImageView) findViewById(R.id.ibn_back_1);
			this.commonTitle = findViewById(R.id.commonTitle_1);
			this.titleView = (TextView) findViewById(R.id.title_name_1);
			commonTitle.setVisibility(GONE);
		} else if (showCommonTitle == true && showSecondaryTitle == false) {
			this.backButton = (ImageView) findViewById(R.id.ibn_back_1);
			this.commonTitle = findViewById(R.id.commonTitle_1);
			this.titleView = (TextView) findViewById(R.id.title_name_1);
		} else if (showSecondaryTitle == true) {
			this.backButton = (ImageView) findViewById(R.id.ibn_back);
			this.commonTitle = findViewById(R.id.commonTitle);
			this.commonTitleSecondary = findViewById(R.id.commonTitle_1);
			this.titleView = (TextView) findViewById(R.id.title_name);
			commonTitleSecondary.setVisibility(GONE);
			commonTitle.setVisibility(GONE);
		}

		// A new listener replaces any earlier one each time the bar is rebound.
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onStatusChanged(WebviewStatus status, String url) {
		// Title and url change only for a non-empty url; the status is applied either way.
		if (url != null && !url.isEmpty()) {
			this.url = url;
			if (titleView != null) {
				titleView.setText(webView.getWebTitle());
			}
		}
		switch (status) {
		case WebviewDonloading:
			loadingView.setLoadingState(LoadingState.LoadingStateLoading);
			break;
		case WebviewLoadFailed:
			loadingView.setLoadingState(LoadingState.LoadingStateFailed);
			break;
		case WebviewLoadSucessed:
			loadingView.setLoadingState(LoadingState.LoadingStateSuccess);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onUrlOverride(String url) {
		// True makes BaseWebviewClient stop the WebView from loading url itself.
		boolean ret = false;
		switch (viewType) {
		// Single opens url in a new WebActivity over the top activity and blocks the in-place
		// load. If that activity is null or finishing, nothing opens, but the load is still
		// blocked.
		case WebviewTypeSingle:
			this.url = url;
			ret = true;
			Activity activity = MHApplication.getInstance().getTopActivity();
			if (activity != null && !activity.isFinishing()) {
				WebActivity.startActivity(activity, url);
			}
			break;
		// Mutiple returns false, so the page loads here and the title is refreshed.
		case WebviewTypeMutiple:
			this.url = url;
			if (titleView != null) {
				titleView.setText(webView.getWebTitle());
			}
			break;
		default:
			break;
		}
		return ret;
	}
}
