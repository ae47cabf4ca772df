/*
 * Screen where the user types or scans a 16-character card code, which is regrouped into four
 * dash-separated blocks and handed to BindJdCardPresenter to bind. onCreate reads intent extras:
 * the hint text, whether the scan icon shows, and giftType, which picks the titles, tips and page
 * ids. It then wires the listeners. The keyboard is kept up by posting the shared
 * refreshInputRunnable after resume, after a scan result and, below Lollipop, after text changes.
 * The presenter reports back through the view methods, either with an error tip or by finishing
 * with a result, and onDestroy removes the pending runnables and the watcher.
 */
package com.jd.lib.settlement.virtualpay.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.virtualpay.presenter.BindJdCardPresenter;
import com.jd.lib.settlement.core.virtualpay.view.JDCardBindView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.utils.JDCardInputTextWatcher;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDCardBindActivity extends MvpBaseActivity<BindJdCardPresenter, BaseNavigator>
		implements View.OnClickListener, JDCardBindView {

	private final String TAG = "JDCardBindActivity";

	RelativeLayout rootLayout;
	private EditText cardEdit;
	private TextWatcher inputWatcher;
	private Button confirmButton;
	private ImageView scanIcon;
	private String scanMessage;// 扫码条形码/二维码
	private String isScanGiftCard;// 为"1"时显示扫码图标
	/**
	 * Read from the "giftType" extra, defaulting to 0 when it is absent; 0 selects the card
	 * strings and any other value selects the code strings.
	 */
	public int giftType;
	TextView messageTips;

	@Override
	protected BasePresenter createPresenter() {
		return new BindJdCardPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Attached before the views are looked up, so the presenter is linked to this view for the
		// whole screen lifetime.
		getPresenter().attachUI(this);
		Intent intent = getIntent();
		if (null != intent) {
			scanMessage = intent.getStringExtra("scanMessage");
			// The extra key is read exactly as spelled here; only the value "1" shows the scan
			// icon.
			isScanGiftCard = intent.getStringExtra("isScanGiftGard");
			giftType=intent.getIntExtra("giftType",0);
		}
		rootLayout = (RelativeLayout) findViewById(R.id.jdcard_bind_root_layout);
		cardEdit = (EditText) findViewById(R.id.app_jdcard_bind_edit);
		scanIcon = (ImageView) findViewById(R.id.jdCard_bind_scan_icon);
		messageTips = (TextView) findViewById(R.id.jdcard_bind_message_tips);
		if ("1".equals(isScanGiftCard) == true) {
			scanIcon.setVisibility(View.VISIBLE);
		} else {
			scanIcon.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(scanMessage)) {// 判断输入框hint字符串宽度是否多于输入框宽度
			int textWidth = (int) cardEdit.getPaint().measureText(scanMessage);
			int length = scanMessage.length();
			int rightWidth;
			// The space the hint can use depends on whether the scan icon is visible, so the width
			// is computed after the visibility is set above.
			if (scanIcon.getVisibility() == View.VISIBLE) {
				rightWidth = DPIUtil.getWidth() - DPIUtil.dip2px(25) - DPIUtil.dip2px(24);// 扫码按钮显示，输入框宽度
			} else {
				rightWidth = DPIUtil.getWidth() - DPIUtil.dip2px(10);// 扫码按钮隐藏，输入框宽度
			}
			if (textWidth >= rightWidth) {
				// Scales the character count by the width ratio in integer math. For example, with
				// rightWidth 900, textWidth 1200 and 40 characters, subCharNum is 900*40/1200 =
				// 30, so the hint becomes the first 27 characters plus an ellipsis.
				int subCharNum = rightWidth * length / textWidth;// 展示的字符
				if (subCharNum - 3 <= length) {
					String subRealMessage = scanMessage.substring(0, subCharNum - 3) + "…";
					cardEdit.setHint(subRealMessage);
				} else {
					cardEdit.setHint(scanMessage);
				}
			} else {
				cardEdit.setHint(scanMessage);
			}
		}
		TextView title = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		String titleTxt = "";
		TextView tipstextview = (TextView) findViewById(R.id.app_jdcard_bind_tips);
		String tipsTxt = "";
		if (giftType==0){
			titleTxt=getResources().getString(R.string.settlement_jdcard_bind_title);
			tipsTxt=getResources().getString(R.string.settlement_jdcard_bind_st);
		}else{
			titleTxt=getResources().getString(R.string.settlement_code_bind_title);
			tipsTxt=getResources().getString(R.string.settlement_code_bind_st);
		}
		title.setText(titleTxt);
		tipstextview.setText(tipsTxt);
		setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));
		confirmButton = (Button) findViewById(R.id.app_jdcard_bind_button);
		// JDCardInputTextWatcher wraps cardEdit. Its callback only reposts the keyboard refresh on
		// API levels below Lollipop and does nothing on newer ones.
		inputWatcher = new JDCardInputTextWatcher(cardEdit, new JDCardInputTextWatcher.OnWatchListener() {

			@Override
			public void afterChanged() {
				if(Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP) {
					post(refreshInputRunnable, 100);
				}
			}
		});
		cardEdit.addTextChangedListener(inputWatcher);
		confirmButton.setOnClickListener(this);
		scanIcon.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		// Returning false lets the touch carry on, so the root click listener in onClick still
		// fires; both paths hide the keyboard.
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput();
				return false;
			}
		});
		setUseBasePV(true);
		setPageId(buildPageId());
	}

	private String buildPageId(){
		// Passes giftType and two page names to OrderUtils.selectByFlag. The result is set as the
		// page id in onCreate and is sent again with the confirm click event.
		return OrderUtils.selectByFlag(giftType,"UseJDCard_BindJDCard","Neworder_BindReceiveCode");
	}

	@Override
	public String getPageParam() {
		return "0";
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	protected int createLayout() {
		return R.layout.app_jdcard_bind;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted with a 100 ms delay on each resume. The same runnable is reposted by scan results
		// and text changes, and onDestroy removes it.
		post(refreshInputRunnable, 100);
	}

	private Runnable refreshInputRunnable=new Runnable() {
		@Override
		public void run() {
			showSoftInput();
		}
	};

	/** 打开键盘 */
	public final void showSoftInput() {
		// The null guard keeps a posted run from reaching the input manager with no field to
		// target.
		if(cardEdit!=null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputMethodManager.showSoftInput(cardEdit, 0);
		}
	}

	/** 收起键盘 */
	@Override
	public void hideSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);//从activity获取输入管理器系统服务
		// The decor view's window token hides the keyboard whichever view in the window holds
		// focus.
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
	}

	public final void clearMessageTips(){
		// Only a visible tip is cleared. The posted hideTipsRunnable calls this method again,
		// finds the tip GONE and stops, so the chain ends after one repost.
		if(rootLayout!=null&messageTips!=null){
			if(messageTips.getVisibility()==View.VISIBLE){
				messageTips.setText("");
				messageTips.setVisibility(View.GONE);
				post(hideTipsRunnable, 100);
			}
		}
	}

	@Override
	public void showMessageTipsView() {
		showMessageTipsView("");
	}

	@Override
	public void showMessageTipsView(String text) {
		// Both an empty and a null argument fall back to the default failure text, which is why
		// the no-argument overload passes "".
		if(TextUtils.isEmpty(text)){
			text=getString(R.string.settlement_jdcard_bind_failed_tips);
		}
		// Copied into a final local because the posted Runnable reads it later.
		final String tips = text;
		post(new Runnable() {
			@Override
			public void run() {
				messageTips.setText(tips);
				messageTips.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void finishActivityWithResult(int resultCode, Intent intent) {
		// The result code and intent come from the presenter and are returned unchanged to the
		// calling screen.
		setResult(resultCode,intent);
		finish();
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	public boolean isRetain() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with a non-null intent is handled; the scanned text is read from the
		// "content" extra.
		if (resultCode == RESULT_OK && data != null) {
			String qr_content = data.getStringExtra("content");// 获取二维码内容
			if(Log.D){
				Log.d(TAG,"content length-->"+(qr_content == null ? 0 : qr_content.length()));
			}
			clearMessageTips();
			if(!TextUtils.isEmpty(qr_content)){
				// Dashes are stripped so the field holds plain characters; for example,
				// "1234-5678-9012-3456" becomes "1234567890123456", and onClick later re-inserts
				// the dashes.
				if(qr_content.contains("-")){
					qr_content=qr_content.replaceAll("-","");
				}
				if(cardEdit!=null){
					cardEdit.setText(qr_content);
					String inputString = cardEdit.getText().toString();
					if(!TextUtils.isEmpty(inputString)){
						// Moves the cursor to the end of the filled-in text.
						cardEdit.setSelection(inputString.length());
					}
					post(refreshInputRunnable, 100);
				}
			}else{
				SettlementUiUtils.showCenterToast(getString(R.string.settlement_jdcard_bind_notice));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing both runnables stops delayed keyboard and tip work from running after the
		// screen is destroyed.
		Handler handler = getHandler();
		if(handler!=null){
			handler.removeCallbacks(refreshInputRunnable);
			handler.removeCallbacks(hideTipsRunnable);
		}
		if(inputWatcher!=null&cardEdit!=null){
			cardEdit.removeTextChangedListener(inputWatcher);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.app_jdcard_bind_button) {// 完成
			onClickEventWithPageId(OrderUtils.selectByFlag(giftType,"UseJDCard_BindJDCard","UseReceiveCode_BindandUse"),"0","",buildPageId());
			Editable editable = cardEdit.getText();
			if(null != editable) {
				String cardNumber = editable.toString();
				if (!TextUtils.isEmpty(cardNumber)) {
					// Spaces are removed before the length check, so "1234 5678 9012 3456" becomes
					// 16 characters and is sent as "1234-5678-9012-3456". Any other length, or an
					// empty field, shows the notice toast instead.
					cardNumber=cardNumber.replaceAll(" ","");
					if(cardNumber.length()==16){
						String s1 = cardNumber.substring(0, 4);
						String s2 = cardNumber.substring(4, 8);
						String s3 = cardNumber.substring(8, 12);
						String s4 = cardNumber.substring(12, 16);
						if(Log.D) {
							Log.d(TAG,"cardNumber length-->"+cardNumber.length());
						}
						getPresenter().bindJdCard(this, s1+"-"+s2+"-"+s3+"-"+s4,giftType);
					}else{
						SettlementUiUtils.showCenterToast(getString(R.string.settlement_jdcard_bind_notice));
					}
				} else {
					SettlementUiUtils.showCenterToast(getString(R.string.settlement_jdcard_bind_notice));
				}
			}
		} else if (viewId == R.id.jdCard_bind_scan_icon) {// 扫码图标
			onClickEvent("UseJDCard_NewCardSweep");
			Bundle bundle = new Bundle();
			// needCallback 1 is passed with request code 0; the scan result comes back through
			// onActivityResult.
			bundle.putInt("needCallback", 1);
			DeepLinkScanHelper.startCaptureActivityForResult(this, bundle, 0, false);
		} else if (viewId == R.id.jdcard_bind_root_layout) {
			hideSoftInput();
		}
	}

	/**
	 * Posted by clearMessageTips 100 ms after a tip is hidden; onDestroy removes it.
	 */
	private Runnable hideTipsRunnable=new Runnable() {
		@Override
		public void run() {
			clearMessageTips();
		}
	};
}
