/*
 * Adapter for a list of commodity floors that shows each floor's main commodity image with rounded
 * corners, plus its stock state. getView inflates one of two layouts, keeps the child views in a
 * ViewHolder tag, loads the image and then calls updateStockState. That method chooses among a
 * mark, a "-" status, no stock, in stock, or any other status text. For in-stock items it scans
 * the current order's YunFei details to decide whether to show the big-item text.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class VenderCommodityFloorAdapter extends BaseAdapter {

	private List<VenderCommodityFloorData> commodityFloors;// 商品楼层列表
	/**
	 * Order whose YunFei details and remote fee text drive the big-item text; when it is null that
	 * lookup is skipped.
	 */
	private NewCurrentOrder currentOrder;
	private Context context;

	public VenderCommodityFloorAdapter(List<VenderCommodityFloorData> commodityFloors, NewCurrentOrder currentOrder, Context context) {
		this.commodityFloors = commodityFloors;
		this.currentOrder = currentOrder;
		this.context = context;
	}

	/**
	 * Replaces the list only; the list view shows the new data after notifyDataSetChanged is
	 * called.
	 */
	public void setCommodityFloors(List<VenderCommodityFloorData> commodityFloors) {
		this.commodityFloors = commodityFloors;
	}

	@Override
	public int getCount() {
		return commodityFloors != null ? commodityFloors.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getFloorData(position);
	}

	private VenderCommodityFloorData getFloorData(int position) {
		return commodityFloors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The layout is chosen only when a new row is inflated, so a recycled row keeps its first
		// layout even if isSupportNewUIFloor later returns a different value.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			// 是否支持新UI样式
			if (SettlementOrderUtils.isSupportNewUIFloor()) {
				convertView = ImageUtil.inflate(context, R.layout.commodity_more_radius_item, null);
			} else {
				convertView = ImageUtil.inflate(context, R.layout.new_fill_order_commodity_more_item, null);
			}
			holder = new ViewHolder();
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.product_list_item_left_image);
			holder.noStockView = (ImageView) convertView.findViewById(R.id.product_list_item_left_no_stock);
			holder.otherStockText = (TextView) convertView.findViewById(R.id.product_list_item_left_other_stock);
			holder.bigText = (TextView) convertView.findViewById(R.id.product_list_item_big_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VenderCommodityFloorData floorData = getFloorData(position);
		VenderCommodity commodity = floorData.mainCommodity;
		// 刷新商品库存
		holder.noStockView.setVisibility(View.GONE);
		// Both stock views start hidden on each bind, so branches that don't touch them leave them
		// hidden rather than as a recycled row had them.
		holder.otherStockText.setVisibility(View.GONE);
		// The corner radius is 4dp converted to pixels for the screen density.
		JDDisplayImageOptions options = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));
		JDImageUtils.displayImage(commodity.getImageUrl(),holder.image,options);
		updateStockState(commodity, holder);
		return convertView;
	}

	/** 刷新商品状库存状态 */
	private void updateStockState(VenderCommodity commodity, ViewHolder holder) {
		// A mark takes precedence; stockStatus is examined only when there is no mark.
		if (commodity.mark != null) {
			MarkViewHelper.getInstance().showMark(commodity.mark,holder.otherStockText,holder.noStockView,holder.image);
		} else {
			// "-" returns at once after hiding bigText and restoring the image alpha.
			if (TextUtils.equals(commodity.stockStatus, "-")) {
				holder.bigText.setVisibility(View.GONE);
				holder.image.setAlpha(1f);
				return;
			}
			// 该件商品无货
			else if (TextUtils.equals(commodity.stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {
				holder.noStockView.setVisibility(View.VISIBLE);
				holder.otherStockText.setVisibility(View.GONE);
				holder.bigText.setVisibility(View.GONE);
				holder.image.setAlpha(0.5f);
			}
			// 有货情况则展示大件商品提示
			else if (TextUtils.equals(commodity.stockStatus, OrderCommodity.SYMBOL_STOCK_YES)) {
				holder.image.setAlpha(1f);
				holder.otherStockText.setVisibility(View.GONE);
				holder.noStockView.setVisibility(View.GONE);
				if (currentOrder != null) {
					ArrayList<YunFeiDetail> yunFeiDetails = currentOrder.getYunFeiDetails();
					// commodity.id must be a numeric string to compare with skuId; for example,
					// "1001" parses to 1001 and matches a remote show SKU whose skuId is 1001.
					long sku = Long.parseLong(commodity.id);
					// Hidden first, so it stays hidden unless some remote show SKU matches.
					holder.bigText.setVisibility(View.GONE);
					if (yunFeiDetails != null) {
						for (YunFeiDetail yunFeiDetail : yunFeiDetails) {
							List<YunFeiShowSku> yunFeiShowSku = yunFeiDetail.getShowSku();
							if (yunFeiShowSku != null) {
								for (YunFeiShowSku yunFeiShowSku2 : yunFeiShowSku) {
									if (yunFeiShowSku2.isRemoteSku) {
										if (sku == yunFeiShowSku2.skuId) {
											holder.bigText.setVisibility(View.VISIBLE);
											String remoteFeeChar = currentOrder.getRemoteFeeChar();
											if (!TextUtils.isEmpty(remoteFeeChar)) {
												holder.bigText.setText(remoteFeeChar);
											} else {
												// Falls back to the fixed big-item string when the
												// order gives no remote fee text.
												holder.bigText.setText(context.getResources().getString(R.string.settlement_commodity_super_big_msg));
											}
											// Ends only the inner loop over this detail's SKUs.
											// The outer loop keeps scanning the remaining details,
											// where another match would set the same text again.
											break;
										}
									}
								}
							}
						}
					}
				}
			} else {
				// 处理描述文本
				holder.noStockView.setVisibility(View.GONE);
				holder.bigText.setVisibility(View.GONE);
				holder.otherStockText.setVisibility(View.VISIBLE);
				// Any other status is shown as the text itself, centered, with the image at full
				// opacity.
				holder.otherStockText.setText(commodity.stockStatus);
				holder.otherStockText.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.image.setAlpha(1f);
			}
		}
	}

	/**
	 * Child views of one floor row, kept as the row's tag so each bind skips the findViewById
	 * lookups.
	 */
	static final class ViewHolder {
		SimpleDraweeView image;
		ImageView noStockView;
		TextView otherStockText;
		TextView bigText;
	}
}
