/*
 * Holds the state shared by the receipt address picker's helper classes: the activity, loader,
 * address, listeners, dialog, current address and the flags set during loading. It opens the
 * dialog by posting ShowAddressDialogRunnable. The helper and callback fields link the address
 * view to the loader and back to this object.
 */
package com.jd.lib.settlement.receipt;

import android.view.View;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.receipt.view.ReceiptDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.ui.JDAddressSelectView;

/**
 * <p>选择开具发票的地址类</p>
 */
public final class ReceiptAddressPicker {

    BaseActivity activity;
    AddressLoader addressLoader;
    JDAddressSelectView addressView;
    JDAddress address;
    AddressSelectedListener fillOrderListener;
    /**
     * <p>当前选中的地址</p>
     */
    protected AddressGlobal addressGlobal = new AddressGlobal();
    /**用户是否已选择过地址*/
    boolean loaded =false;
    /**当前操作的地址项目*/
    int addressType;
    ReceiptDialog dialog;
    /**该节点下是否还有以及地址*/
    boolean hasSubAreas;
    /**
     * Passed only to type-2 loads. It stays 0 unless setMode is called first.
     */
    int mode;

    JDAddressSelectView.OnAddressLoadCompletedListener loadListener;
    /**
     * Both of these are built during field initialisation with this as their picker, so they share
     * every field above.
     */
    JDAddressSelectView.AddressHelper addressHelper = new PickerAddressHelper(this);
    AddressLoader.LoadCallback loadCallback = new AddressLoadCallback(this);

    /**
     * <p>构造{@link ReceiptAddressPicker}类</p>
     * @param activity 当前操作的Activity
     * @see BaseActivity
     * @param address 要操作的地址
     * @see JDAddress
     * @param listener 地址选择完成后的回调
     */
    public ReceiptAddressPicker(BaseActivity activity, JDAddress address, AddressSelectedListener listener) {
	this.activity = activity;
	this.fillOrderListener = listener;
	this.address = address;
	// The loader gets the same activity and address, so level ids written to address by
	// PickerAddressHelper reach the loader.
	addressLoader = new AddressLoader(activity, address);
    }

    /**
     * <p>设置加载地址时使用的模式</p>
     * @param mode 加载模式
     */
    public final void setMode(int mode) {
	this.mode = mode;
    }

    /**
     * <p>获取<code>JDAddressSelectView</code></p>
     * @return 返回<code>JDAddressSelectView</code>
     * @see JDAddressSelectView
     */
    public final View getAddressView() {
	// Returns null until the dialog runnable has run.
	return addressView;
    }

    /**
     * <p>显示地址选择对话框</p>
     */
    public final void show() {
	// An empty title makes the dialog keep its layout's own title text.
	showDialog("");
    }

    /**
     * <p>显示地址选择对话框</p>
     * @param title 弹出框的标题
     */
    public final void showDialog(String title) {
	// Posted, so the dialog and address view exist only after the activity runs the task.
	activity.post(new ShowAddressDialogRunnable(this,title));
    }


}
