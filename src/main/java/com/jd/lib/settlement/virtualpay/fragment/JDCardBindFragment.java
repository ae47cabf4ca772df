/*
 * Screen for binding a gift card or receive code: the user types or scans a 16-character number,
 * which is reformatted and sent to BindJdCardPresenter. onCreateView inflates the layout, reads
 * the arguments, binds views, then wires listeners, and that order matters because each step uses
 * fields the earlier one sets. Text edits and scans clear the error tip, and the presenter reports
 * back through showMessageTipsView or finishActivityWithResult. Keyboard and layout work is
 * deferred through posted runnables, which onDestroy removes. The screen sits inside a parent
 * DialogFragment, which the close, back and result paths dismiss.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.virtualpay.presenter.BindJdCardPresenter;
import com.jd.lib.settlement.core.virtualpay.view.JDCardBindView;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvpFragment;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.JDCardInputTextWatcher;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.Serializable;

public class JDCardBindFragment extends BaseSettlementMvpFragment<BindJdCardPresenter, BaseNavigator> implements View.OnClickListener, JDCardBindView {
    private final String TAG = "JDCardBindActivity";
    private BaseActivity mActivity;
    private EditText jdCardBindEditText;
    private Button bindButton;
    private ImageView jdCardBindScanIcon;
    TextView jdCardBindMessageTips;
    RelativeLayout jdcardBindLayout;
    private String hintText;
    private String isScanGiftGard;
    private TextWatcher myWatcher;
    /**
     * Number of characters a card must have once spaces are removed; onClick splits it into four
     * groups of four.
     */
    private static final int CARD_NUMBER_LENGTH = 16;
    /**
     * Separator stripped from scanned content and used to join the four groups sent to the
     * presenter.
     */
    private static final String SYMBOL_CONNECT = "-";
    /**
     * Returned as the page parameter and compared against the isScanGiftGard argument to decide
     * whether the scan icon is shown.
     */
    public static final String CODE_SCAN_CARD = "1";
    private static final int MIN_DISTANCE = 40;//移动距离的最小
    private static final int SPLIT_VALUE = 3;
    /**
     * Passed as needCallback in the bundle given to the scanner.
     */
    private static final int NEED_CALL_BACK = 1;//需要回调扫码的结果

    public static final int CODE_SUCCEES = 200;//绑卡成功的返回码
    public static final int CODE_FAILED = 100;//绑卡失败的返回码

    /**
     * Read from the giftType argument, default 0; 0 selects the card title and description in
     * findView and any other value the code ones; it also goes to the presenter and to the page-id
     * choice.
     */
    public int giftType;

    @Override
    protected Notice createNotice() {
        return new NotifyMessagePresenter(getActivity(), null);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * Passes giftType and two page ids to OrderUtils.selectByFlag; the result is used for the page
     * id, the notice tracking and the bind-click tracking.
     */
    private String optionsPageId() {
        return OrderUtils.selectByFlag(
                giftType,
                "UseJDCard_BindJDCard",
                "Neworder_BindReceiveCode"
        );
    }

    @Override
    public String getPageParam() {
        return CODE_SCAN_CARD;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this view to the presenter before onCreateView, so later presenter callbacks
        // reach this fragment.
        getPresenter().attachUI(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must exist before initData, since initData passes it to initNoticeView.
        rootView = inflater.inflate(R.layout.settlement_jdcard_bind_fragment_layout, null);
        // Arguments are read before findView because findView uses hintText, isScanGiftGard and
        // giftType to set the icon visibility, the hint and the titles.
        initData();
        findView();
        dealSettlementDialogRadiusStyle(rootView);
        // Listeners are wired last because they need the views found above.
        initEvent();
        // giftType is known only after initData, so the page id is set here rather than in
        // onCreate.
        setPageId(optionsPageId());
        return rootView;
    }

    @Override
    protected BindJdCardPresenter createPresenter() {
        return new BindJdCardPresenter();
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    /**
     * Field initializers run at construction, so both runnables exist before any post or
     * removeCallbacks; keeping single instances lets onDestroy cancel exactly what was posted.
     */
    private Runnable showSoftRunable = new ShowSoftInputTask(JDCardBindFragment.this);

    private Runnable invalidateRunnable = new InvalidateLayoutTask(this);

    public void initData() {
        // With no arguments, the hint, the scan flag and giftType keep their defaults (null, null,
        // 0) and no notice is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hintText = bundle.getString("scanMessage");
            isScanGiftGard = bundle.getString("isScanGiftGard");
            giftType = bundle.getInt("giftType", 0);
            // The notice bar appears only when this argument holds a NotifyInfos, which is wrapped
            // in a NotifyMessage for showNoticeView.
            Serializable data = bundle.getSerializable("SUPPORT_BIND_E_CARD_MSG");
            if (data instanceof NotifyInfos) {
                NotifyInfos notifyInfos = (NotifyInfos) data;
                if (notifyInfos != null) {
                    initNoticeView(rootView, "UseJDCard_NoticeBarExpo", "UseJDCard_NoticeBar",
                            "JDCardBindActivity", optionsPageId());
                    NotifyMessage notifyMessage = new NotifyMessage();
                    notifyMessage.notifyInfos = notifyInfos;
                    showNoticeView(notifyMessage, "bindJDCard");
                }
            }
        }
        //设置父容器
        getPresenter().setViewGroupProvider(new ParentContainerProvider(JDCardBindFragment.this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set only for a BaseActivity host; the keyboard, scan, handler and result
        // methods all go through it.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the keyboard request past resume instead of calling showSoftInput
        // directly.
        post(showSoftRunable, 100);
    }

    private void findView() {
        jdcardBindLayout = rootView.findViewById(R.id.jdcard_bind_root_layout);
        jdCardBindEditText = rootView.findViewById(R.id.app_jdcard_bind_edit);
        jdCardBindScanIcon = rootView.findViewById(R.id.jdCard_bind_scan_icon);
        jdCardBindMessageTips = rootView.findViewById(R.id.jdcard_bind_message_tips);

        // Icon visibility must be set before setHintText, which computes the available width
        // differently depending on it.
        if (CODE_SCAN_CARD.equals(isScanGiftGard)) {
            jdCardBindScanIcon.setVisibility(View.VISIBLE);
        } else {
            jdCardBindScanIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(hintText)) {
            setHintText();
        }

        TextView titleTextView = rootView.findViewById(R.id.settlement_common_title);
        TextView tipsTextView = rootView.findViewById(R.id.app_jdcard_bind_tips);

        String title = null;
        String desc = null;
        if (giftType == 0) {
            title = getResources().getString(R.string.settlement_jdcard_bind_title);
            desc = getResources().getString(R.string.settlement_jdcard_bind_st);
        } else {
            title = getResources().getString(R.string.settlement_code_bind_title);
            desc = getResources().getString(R.string.settlement_code_bind_st);
        }
        titleTextView.setText(title);
        tipsTextView.setText(desc);
        View viewClose = rootView.findViewById(R.id.settlement_common_close_button_layout);
        viewClose.setOnClickListener(this);

        bindButton = rootView.findViewById(R.id.app_jdcard_bind_button);
    }


    private void initEvent() {
        // The watcher gets the edit text and a listener whose only job is to hide the error tip on
        // each change; it is kept in myWatcher so onDestroy can detach it.
        myWatcher = new JDCardInputTextWatcher(jdCardBindEditText, new CardTextChangeListener(JDCardBindFragment.this));
        jdCardBindEditText.addTextChangedListener(myWatcher);
        bindButton.setOnClickListener(this);
        jdCardBindScanIcon.setOnClickListener(this);
        // A click on the background hides the keyboard in onClick, while touches go to
        // RootLayoutTouchListener.
        jdcardBindLayout.setOnClickListener(this);
        jdcardBindLayout.setOnTouchListener(new RootLayoutTouchListener(this));
    }

    public void showSoftInput() {
        // Does nothing before findView has run.
        if (jdCardBindEditText != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(jdCardBindEditText, 0);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }

    //隐藏错误提示
    public void hideMessageTipsView() {
        if ((jdcardBindLayout != null) & (jdCardBindMessageTips != null)) {
            // Only a visible tip is cleared, so repeated text changes don't repost the invalidate
            // task each time.
            if (jdCardBindMessageTips.getVisibility() == View.VISIBLE) {
                jdCardBindMessageTips.setText("");
                jdCardBindMessageTips.setVisibility(View.GONE);
                post(invalidateRunnable, 100);
            }
        }
    }

    @Override
    public void showMessageTipsView() {
        showMessageTipsView("");
    }

    @Override
    public void showMessageTipsView(String message) {
        // A null or empty message falls back to the generic failure string; the no-argument
        // overload relies on this.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.settlement_jdcard_bind_failed_tips);
        }
        final String finalMessage = message;
        // Display is posted through ShowMessageTipsTask rather than done inline.
        post(new ShowMessageTipsTask(this, finalMessage));
    }


    public void finishActivity() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DialogFragment) {
            ((DialogFragment) parentFragment).dismiss();
        }
    }

    @Override
    public void finishActivityWithResult(int status, Intent intent) {
        // Hands the result to the JDCardFragment shown by the dialog tagged jd_card, if that
        // dialog is a ConfigurableDialogFragment holding one, then closes this screen's own parent
        // dialog; if either lookup fails, only the dismiss happens.
        Fragment jdCardContanier = mActivity.getSupportFragmentManager().findFragmentByTag("jd_card");
        if (jdCardContanier instanceof ConfigurableDialogFragment) {
            Fragment fragment = ((ConfigurableDialogFragment) jdCardContanier).getContentFragment();
            if (fragment instanceof JDCardFragment) {
                ((JDCardFragment) fragment).handleJdCardBindResult(status, intent);
            }
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DialogFragment) {
            ((DialogFragment) parentFragment).dismiss();
        }
    }

    public void startCaptureActivity() {
        onClickEvent("UseJDCard_NewCardSweep");
        Bundle bundle = new Bundle();
        // Request code 111 here must match the one handleCaptureResult checks.
        bundle.putInt("needCallback", NEED_CALL_BACK);
        DeepLinkScanHelper.startCaptureActivityForResult(mActivity, bundle, 111, false);
    }

    public void handleCaptureResult(int requestCode, Intent data) {
        // Ignores results for other request codes or with no data; only the content length is
        // logged, never the content.
        if (requestCode == 111 && data != null) {
            String content = data.getStringExtra("content");
            if (Log.D)
                Log.d(TAG, "content length-->" + (content != null ? content.length() : 0));
            dealScanResult(content);
        }
    }

    private void dealScanResult(String content) {
        // Any earlier error is cleared before the new content is applied.
        hideMessageTipsView();
        if (!TextUtils.isEmpty(content)) {
            if (content.contains(SYMBOL_CONNECT)) {
                // Removes every hyphen, e.g. scanned AAAA-BBBB-CCCC-DDDD becomes AAAABBBBCCCCDDDD,
                // so the field holds raw characters like typed input.
                content = content.replaceAll(SYMBOL_CONNECT, "");
            }
            if (jdCardBindEditText != null) {
                jdCardBindEditText.setText(content);
                // The text is read back from the field rather than from content, so the cursor
                // lands at the end of whatever the field holds after the watcher has seen it.
                String cardNumber = jdCardBindEditText.getText().toString();
                if (!TextUtils.isEmpty(cardNumber)) {
                    jdCardBindEditText.setSelection(cardNumber.length());
                }
                // The keyboard is requested again after returning from the scanner.
                post(showSoftRunable, 100);
            }
        } else {
            // Empty scan content gets the same notice toast as invalid typed input.
            SettlementUiUtils.showCenterToast(getString(R.string.settlement_jdcard_bind_notice));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending posts of both runnables from the activity handler so neither runs after
        // destroy.
        Handler handler = mActivity.getHandler();
        if (handler != null) {
            handler.removeCallbacks(showSoftRunable);
            handler.removeCallbacks(invalidateRunnable);
        }
        // Detaches the watcher added in initEvent.
        if (myWatcher != null && jdCardBindEditText != null) {
            jdCardBindEditText.removeTextChangedListener(myWatcher);
        }
    }

    public boolean isRetain() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the parent dialog and returns true to consume the key; other keys return
        // false so the caller can handle them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DialogFragment) {
                ((DialogFragment) parentFragment).dismiss();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_jdcard_bind_button) {
            onClickEventWithPageId(OrderUtils.selectByFlag(
                    giftType,
                    "UseJDCard_BindJDCard",
                    "UseReceiveCode_BindandUse"
            ), "1", optionsPageId());
            Editable editable = jdCardBindEditText.getText();
            if (editable != null) {
                String card = editable.toString();
                if (!TextUtils.isEmpty(card)) {
                    // Spaces are stripped first, so a formatted entry like AAAA BBBB CCCC DDDD (19
                    // characters) becomes 16 and passes.
                    card = card.replaceAll(" ", "");
                    // Exactly 16 characters are required; anything shorter or longer only shows
                    // the notice toast, the same as an empty field.
                    if (card.length() == CARD_NUMBER_LENGTH) {     //合法
                        // Rebuilt as four groups of four joined by hyphens, e.g.
                        // AAAA-BBBB-CCCC-DDDD, before going to the presenter with giftType.
                        String cardNumber1 = card.substring(0, 4);
                        String cardNumber2 = card.substring(4, 8);
                        String cardNumber3 = card.substring(8, 12);
                        String cardNumber4 = card.substring(12, 16);
                        if (Log.D)
                            Log.d(TAG, "cardNumber-->****-****-****-" + cardNumber4);
                        getPresenter().bindJdCard(mActivity, cardNumber1 + "-" + cardNumber2 + "-" + cardNumber3 + "-" + cardNumber4, giftType);
                    } else {   //不合法
                        SettlementUiUtils.showCenterToast(getString(R.string.settlement_jdcard_bind_notice));
                    }
                } else {
                    //提示劵码不能为空
                    SettlementUiUtils.showCenterToast(getString(R.string.settlement_jdcard_bind_notice));
                }
            }
        } else if (id == R.id.jdCard_bind_scan_icon) {
            startCaptureActivity();
        } else if (id == R.id.jdcard_bind_root_layout) {
            hideSoftInput();
        } else if (id == R.id.settlement_common_close_button_layout) {
            // The close button dismisses the parent dialog; nothing happens if the parent isn't a
            // DialogFragment.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DialogFragment) {
                ((DialogFragment) parentFragment).dismiss();
            }
        }
    }

    /**
     * Shortens the hint to fit the field: it measures the hint with the field's paint and takes
     * the usable width as screen width minus 25dp and 24dp when the scan icon shows, or minus 10dp
     * without it; if the hint is too wide, it estimates proportionally how many characters fit.
     */
    private void setHintText() {
        Paint editTextPaint = jdCardBindEditText.getPaint();
        int strWidth = (int) editTextPaint.measureText(hintText);
        int strLength = hintText.length();
        int len = 0;
        if (jdCardBindScanIcon.getVisibility() == View.VISIBLE) {
            len = DPIUtil.getWidth() - DPIUtil.dip2px(25) - DPIUtil.dip2px(24);
        } else {
            len = DPIUtil.getWidth() - DPIUtil.dip2px(10);
        }
        if (strWidth >= len) {//如果EditText显示不完提示文字则表示提示文字截取
            // Worked: len 600, strWidth 900 and 30 characters give displayNumber 20, so the first
            // 17 characters plus an ellipsis are shown.
            int displayNumber = len * strLength / strWidth;
            // Since strWidth >= len, displayNumber never exceeds strLength; when it is 3 or less
            // no cut is possible and the full hint is used.
            if ((displayNumber - SPLIT_VALUE) <= strLength && (displayNumber - SPLIT_VALUE) > 0) {
                String shortHint = hintText.substring(0, displayNumber - SPLIT_VALUE) + "\u2026";
                jdCardBindEditText.setHint(shortHint);
            } else {
                jdCardBindEditText.setHint(hintText);
            }
        } else {
            jdCardBindEditText.setHint(hintText);
        }

    }
}
