/*
 * Converts a ShipmentData response into the ShipModel tree that a shipment-choice screen renders.
 * buildShipModel gathers product icons, one button per shipment option from buildButtons and one
 * ShipInfoModel per option from buildShipInfoList, then copies per-option selection flags onto the
 * result. For each option, buildShipInfoList joins a description span, a protocol block, a bottom
 * agreement row and the ordered row list from buildTimeModels, and then calls applyVisibility so
 * rows show only while their option is selected. Each row carries integer type and viewType codes,
 * the option id and the full ShipmentData, and every helper reads strings, colours and drawables
 * through JdSdk's application context.
 */
package com.jd.lib.settlement.ship.factory;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.view.VerticalCenterImageSpan;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.entity.BigItemPromise;
import com.jd.lib.settlement.ship.entity.BigItemPromise2;
import com.jd.lib.settlement.ship.entity.CodDateInfo;
import com.jd.lib.settlement.ship.entity.MidSmallPromise;
import com.jd.lib.settlement.ship.entity.MidSmallPromiseDetail;
import com.jd.lib.settlement.ship.entity.PickDate;
import com.jd.lib.settlement.ship.entity.ProtocolMessage;
import com.jd.lib.settlement.ship.entity.SelfDeliveryStoreInfo;
import com.jd.lib.settlement.ship.entity.ShipMarkInfo;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.entity.ShowSkuItem;
import com.jd.lib.settlement.ship.entity.VenderPickInfo;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.model.BaseShipInfoModel;
import com.jd.lib.settlement.ship.model.ShipBottomProtocolModel;
import com.jd.lib.settlement.ship.model.ShipButtonModel;
import com.jd.lib.settlement.ship.model.ShipCommodityIconModel;
import com.jd.lib.settlement.ship.model.ShipDescriptionModel;
import com.jd.lib.settlement.ship.model.ShipInfoCombineModel;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;
import com.jd.lib.settlement.ship.model.ShipInfoConsolidatorModel;
import com.jd.lib.settlement.ship.model.ShipInfoModel;
import com.jd.lib.settlement.ship.model.ShipInfoPickModel;
import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;
import com.jd.lib.settlement.ship.model.ShipInfoVenderPickModel;
import com.jd.lib.settlement.ship.model.ShipItemModel;
import com.jd.lib.settlement.ship.model.ShipModel;
import com.jd.lib.settlement.ship.model.ShipProtocolModel;
import com.jd.lib.settlement.ship.model.ShipRootModel;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no fields: the static builders allocate new models on each call, while applyVisibility
 * changes the ShipInfoModel passed to it in place.
 */
public final class ShipModelFactory {

    /**
     * Entry point. A null data still yields a ShipModel with an empty icon list, empty button and
     * info lists, no notifyInfos, default flags and a null data field. addressWhere is passed
     * through to buildProtocol, which keeps it only for type 5 options.
     */
    public static ShipModel buildShipModel(ShipmentData data, String addressWhere) {
        ShipModel model = new ShipModel();
        ShipRootModel shipRootModel = new ShipRootModel();
        List<ShipCommodityIconModel> shipCommodityIconModelList = new ArrayList<>();
        // Icons are built only when the first shipment option has isBigAndMid set; a null or empty
        // option list, or a first option without that flag, leaves the icon list empty but still
        // non-null.
        if (data != null && ((data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() > 0) ? data.venderSupportShipmentList.get(0).isBigAndMid : false) && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() > 0) {
            // Only the first option's showSku list is used, even when later options carry their
            // own.
            VenderShipment item = data.venderSupportShipmentList.get(0);
            if (item != null && item.showSku != null && item.showSku.size() > 0) {
                for (ShowSkuItem skuItem : item.showSku) {
                    ShipCommodityIconModel shipCommodityIconModel = new ShipCommodityIconModel();
                    shipCommodityIconModel.url = skuItem.skuImgUrl;
                    // Every icon gets the same local drawable as res alongside the remote url, so
                    // each icon carries an image resource even when skuImgUrl is missing.
                    shipCommodityIconModel.res = R.drawable.settlement_delivery_icon_new;
                    // Mark data is copied into a new ShipMarkInfo rather than shared. When mark is
                    // present but style is null, only the type is set and the colour and text
                    // fields keep their defaults.
                    if (skuItem.mark != null) {
                        ShipMarkInfo shipMarkInfo = new ShipMarkInfo();
                        shipMarkInfo.type = skuItem.mark.type;
                        if (skuItem.mark.style != null) {
                            shipMarkInfo.backColor = skuItem.mark.style.backColor;
                            shipMarkInfo.markStr = skuItem.mark.style.markStr;
                            shipMarkInfo.markStrColor = skuItem.mark.style.markStrColor;
                            shipMarkInfo.transparency = skuItem.mark.style.transparency;
                        }
                        shipCommodityIconModel.markInfo = shipMarkInfo;
                    }
                    shipCommodityIconModelList.add(shipCommodityIconModel);
                }
            }
        }
        // Buttons and info models are built from the same option list in the same order, so index
        // i in both lists refers to the same VenderShipment.
        List<ShipButtonModel> shipButtonModelList = buildButtons(data);
        // Each ShipInfoModel in this list already has row visibility applied from its option's
        // selected flag.
        List<ShipInfoModel> shipInfoModelList = buildShipInfoList(data, addressWhere);
        ShipItemBuilder builder = new ShipItemBuilder();
        builder
                .setCommodityIcons(shipCommodityIconModelList)
                .setButtons(shipButtonModelList)
                .setInfos(shipInfoModelList);
        // The builder returns the one ShipItemModel it created, so the three lists set above are
        // the ones stored on it.
        ShipItemModel shipItemModel = builder.build();
        shipRootModel.shipItemModel = shipItemModel;
        model.shipRootModel = shipRootModel;
        // notifyInfos is copied by reference from the response.
        if (data != null) {
            model.notifyInfos = data.notifyInfos;
        }

        // Second pass over the options to record state that the screen reads apart from the row
        // models.
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() > 0) {
            for (VenderShipment item : data.venderSupportShipmentList) {
                // Keyed by option id; if two options share an id, the later one's hasSelectedTime
                // wins.
                model.selectedTimeMap.put(item.id, item.hasSelectedTime);
                // Each type fills only its own flag. When several options share a type, the last
                // one with a non-null protocolInfo or sub-object decides the flag; options of
                // other types leave the flags at their defaults.
                if (item.type == 5) {
                    if (item.protocolInfo != null) {
                        model.isCarProtocolChecked = item.protocolInfo.isDefaultSelect == 1;
                    }
                } else if (item.type == 8) {
                    if (item.venderPickShipment != null) {
                        model.isVenderPickChecked = item.venderPickShipment.isSelectedStore;
                    }
                } else if (item.type == 10) {
                    if (item.protocolInfo != null) {
                        model.isConsolidatorProtocolChecked = item.protocolInfo.isDefaultSelect == 1;
                    }
                    if (item.consolidatorShipment != null) {
                        model.isConsolidatorChecked = item.consolidatorShipment.isSelectConsolidator;
                    }
                }
            }
        }
        // The raw response is kept on the model next to the derived parts.
        model.data = data;
        return model;
    }

    /**
     * Recomputes isVisible for every row of one option; buildShipInfoList calls it last, so it
     * overrides the visibility that buildTimeModels assigned. Example with isExpand true and a
     * combine row whose isOpen is true: type 10 rows become visible, type 1 rows hidden, all other
     * types visible. With isOpen false, type 10 is hidden and type 1 shown. With isExpand false
     * every row is hidden, whatever its type.
     */
    public static void applyVisibility(ShipInfoModel model, boolean isExpand) {
        if (model.baseShipInfoModelList != null && !model.baseShipInfoModelList.isEmpty()) {
            for (BaseShipInfoModel item : model.baseShipInfoModelList) {
                // Types 10 and 1 are the combined and standard delivery-time rows from
                // buildTimeModels; exactly one of them is shown while the option is expanded.
                if (isExpand) {
                    // Type 10 follows the combine switch directly.
                    if (item.type == 10) {
                        if (isCombineOpen(model)) {
                            item.isVisible = true;
                        } else {
                            item.isVisible = false;
                        }
                    } else {
                        // Type 1 is the inverse of the combine switch, so the two time rows never
                        // show together.
                        if (item.type == 1) {
                            if (isCombineOpen(model)) {
                                item.isVisible = false;
                            } else {
                                item.isVisible = true;
                            }
                        } else {
                            item.isVisible = true;
                        }
                    }
                } else {
                    // Collapsed options hide everything, including the combine switch row and the
                    // pick rows.
                    item.isVisible = false;
                }
            }
        }
    }

    /**
     * Reads the switch state from the first ShipInfoCombineModel in the option's rows; with no
     * such row, or no rows at all, the combine path counts as off.
     */
    private static boolean isCombineOpen(ShipInfoModel model) {
        if (model.baseShipInfoModelList != null && !model.baseShipInfoModelList.isEmpty()) {
            for (BaseShipInfoModel item : model.baseShipInfoModelList) {
                if (item instanceof ShipInfoCombineModel) {
                    // Returns on the first match, so any later combine models are ignored.
                    return ((ShipInfoCombineModel) item).isOpen;
                }
            }
        }
        return false;
    }

    /**
     * Produces one button per option in list order, copying fields one to one; a null data or an
     * empty option list gives an empty list, never null.
     */
    private static List<ShipButtonModel> buildButtons(ShipmentData data) {
        List<ShipButtonModel> list = new ArrayList<>();
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() > 0) {
            for (VenderShipment item : data.venderSupportShipmentList) {
                // Each button stores id and type, so a tap can be matched back to its
                // VenderShipment and to the ShipInfoModel with the same id.
                ShipButtonModel buildData = new ShipButtonModel();
                buildData.id = item.id;
                buildData.shipmentType = item.type;
                buildData.name = item.name;
                buildData.available = item.available;
                buildData.selected = item.selected;
                buildData.buttonBubble = item.buttonBubble;
                buildData.unAvailableToast = item.unAvailableToast;
                buildData.buttonIcon = item.buttonIcon;
                list.add(buildData);
            }
        }
        return list;
    }

    /**
     * Builds one ShipInfoModel per option. The description, protocol and bottom protocol parts may
     * each be null, while the row list is always non-null.
     */
    private static List<ShipInfoModel> buildShipInfoList(ShipmentData data, String addressWhere) {
        List<ShipInfoModel> list = new ArrayList<>();
        if (data != null && data.venderSupportShipmentList != null && data.venderSupportShipmentList.size() > 0) {
            for (VenderShipment item : data.venderSupportShipmentList) {
                ShipInfoModel model = new ShipInfoModel();
                // Null when the option's coloured description text comes out empty.
                model.shipDescriptionModel = buildDescription(item);
                model.shipProtocolModel = buildProtocol(item, addressWhere);
                // The whole ShipmentData goes in as well, because each row keeps a reference to it
                // in its data field.
                model.baseShipInfoModelList = buildTimeModels(data, item);
                ShipBottomProtocolModel bottomProtocolModel = null;
                // The bottom agreement row exists only for options with protocolInfo; for all
                // other options the field is set to null below.
                if (item.protocolInfo != null) {
                    bottomProtocolModel = new ShipBottomProtocolModel();

                    // Only types 5 and 10 set isChecked; any other type with protocolInfo keeps
                    // the model's default.
                    if (item.type == 5) {
                        // 当前登录账号是否已同意过车配协议
                        Set<String> agreeCarShipmentProtocolIdentityList = SharedPreferencesUtil.getSharedPreferences().getStringSet("settlement_has_agree_car_shipment_agreement_account", new HashSet<>());
                        // Consent is stored per user pin in a string set. An empty pin, or a pin
                        // not in the set, leaves the box unchecked, and a missing set falls back
                        // to an empty HashSet.
                        String pin = LoginUserBase.getUserPin();
                        bottomProtocolModel.isChecked = !TextUtils.isEmpty(pin) && agreeCarShipmentProtocolIdentityList.contains(pin);
                    } else if (item.type == 10) {
                        bottomProtocolModel.isChecked = item.protocolInfo.isDefaultSelect == 1;
                    }
                    // The checkbox is shown only when there is outer agreement text to place it
                    // beside.
                    bottomProtocolModel.isCheckVisible = !TextUtils.isEmpty(item.protocolInfo.protocolOuterMsg);
                    bottomProtocolModel.agreeDealTextColor = ColorUtil.parseColor(item.protocolInfo.clickStrColor, JdSdk.getInstance().getApplicationContext().getResources().getColor(R.color.c_2485fa));
                    bottomProtocolModel.agreeDealText = item.protocolInfo.clickStr;
                    bottomProtocolModel.agreementTextColor = ColorUtil.parseColor(item.protocolInfo.protocolOuterMsgColor, JdSdk.getInstance().getApplicationContext().getResources().getColor(R.color.fill_order_232326));
                    if (!TextUtils.isEmpty(item.protocolInfo.protocolOuterMsg)) {
                        int position = item.protocolInfo.protocolOuterMsg.indexOf(item.protocolInfo.clickStr);
                        // A phrase at index 0 or one not found (-1) leaves agreementText unset, so
                        // nothing is shown in front of the clickable phrase.
                        if (position > 0 && position < item.protocolInfo.protocolOuterMsg.length()) {
                            bottomProtocolModel.agreementText = item.protocolInfo.protocolOuterMsg.substring(0, position);
                        }
                    }
                    // id, type and the full protocolInfo are stored so the view can tie a checkbox
                    // change back to its option.
                    bottomProtocolModel.agreementRuleText = item.protocolInfo.protocolRule;
                    bottomProtocolModel.id = item.id;
                    bottomProtocolModel.shipmentType = item.type;
                    bottomProtocolModel.data = item.protocolInfo;
                }
                model.shipBottomProtocolModel = bottomProtocolModel;
                // selected is stored before applyVisibility runs, and that same value decides
                // whether the option's rows show.
                model.selected = item.selected;
                // Must run after buildTimeModels has filled the row list, because it only sets
                // flags on rows that already exist.
                applyVisibility(model, item.selected);
                model.id = item.id;
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Returns null for a null option or when buildColoredText produces empty text, so callers must
     * handle a missing description.
     */
    private static ShipDescriptionModel buildDescription(VenderShipment data) {
        if (data != null) {
            // The coloured spans come from selectDescriptionList together with clickType; the
            // empty string is the third argument of that helper.
            SpannableStringBuilder builder = ShipViewHelper.buildColoredText(data.selectDescriptionList, data.clickType, "");
            // TextUtils.isEmpty treats a null builder and a zero-length one alike, and both skip
            // the model.
            if (!TextUtils.isEmpty(builder)) {
                ShipDescriptionModel model = new ShipDescriptionModel();
                model.description = builder;
                // The description is clickable exactly when clickType is non-empty; desClickUrl
                // and desClickType tell the view what the tap does.
                model.isClickable = !TextUtils.isEmpty(data.clickType);
                model.desClickUrl = data.jumpUrl;
                model.desClickType = data.clickType;
                model.desClickDialogButtonText = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_i_know);
                // Without clickMsgs the dialog title and contents stay unset; a null content list
                // leaves only the title.
                if (data.clickMsgs != null) {
                    model.desClickDialogTitle = data.clickMsgs.title;
                    if (data.clickMsgs.content != null) {
                        List<ListDialogEntity> list = new ArrayList<>();
                        // Each content line becomes a ListDialogEntity with an empty first
                        // argument and the line as the second, in the original order.
                        for (String item : data.clickMsgs.content) {
                            list.add(new ListDialogEntity("", item));
                        }
                        model.desClickDialogContents = list;
                    }
                }
                model.id = data.id;
                model.data = data;
                return model;
            }
        }
        return null;
    }

    /**
     * Returns null when the option has no protocolInfo; otherwise the model is always visible, and
     * it carries clickable description text only when protocolMsgMap has entries.
     */
    private static ShipProtocolModel buildProtocol(VenderShipment item, String addressWhere) {
        ShipProtocolModel model = null;
        if (item.protocolInfo != null) {
            model = new ShipProtocolModel();
            // Only type 5 keeps the caller's address text; every other type gets an empty string
            // instead of null.
            if (item.type == 5) {
                model.addressWhere = addressWhere;
            } else {
                model.addressWhere = "";
            }
            // Visibility here is fixed to true and is not changed by applyVisibility, which only
            // handles the time-row list.
            model.isVisible = true;
            model.imageUrl = item.protocolInfo.flowChartUrl;
            // With no protocol messages, desText and every click field stay unset and only id,
            // type and data are filled.
            if (item.protocolInfo.protocolMsgMap != null && item.protocolInfo.protocolMsgMap.size() > 0) {
                List<ProtocolMessage> messageList = item.protocolInfo.protocolMsgMap;
                CharSequence message = "";
                if (messageList != null && messageList.size() > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    int i = 0;
                    // Joins the message contents into one span and appends the arrow only after
                    // the final entry. Null entries are skipped and are not counted by i.
                    for (ProtocolMessage messageVo : messageList) {
                        if (messageVo != null) {
                            // Entries with empty content add no text but still count toward
                            // reaching the last entry.
                            if (!TextUtils.isEmpty(messageVo.content)) {
                                // 普通文字
                                if (!TextUtils.isEmpty(messageVo.color)) {
                                    builder.append(Html.fromHtml(String.format("<font color='%s'>%s</font>", messageVo.color, messageVo.content)));
                                } else {
                                    builder.append(Html.fromHtml(String.format("<font color='%s'>%s</font>", "", messageVo.content)));
                                }
                            }
                            // i counts the non-null entries seen so far; the arrow check below
                            // compares it with the full list size.
                            i++;

                            // When the list has null entries, i can never reach the list size, so
                            // no arrow is added.
                            if (i == messageList.size()) {
                                switch (messageVo.type) {
                                    case 1:
                                    case 2:
                                        builder.append("  ");
                                        String text = "";
                                        builder.append(text);
                                        // The drawable is loaded fresh and given bounds of its
                                        // minimum size before being wrapped in the span.
                                        Drawable drawable = JdSdk.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.car_delivery_shipment_protocol_arrow_new);
                                        // An ImageSpan draws nothing unless its drawable has
                                        // bounds, so setBounds must come before setSpan.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        builder.setSpan(new VerticalCenterImageSpan(drawable), builder.length() - text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    message = builder;
                }
                // desText is the joined span, or an empty string when the list turned out empty.
                model.desText = message;

                // 最后一项协议内容决定点击行为，类型为1或2时可点击
                ProtocolMessage messageVo = item.protocolInfo.protocolMsgMap.get(item.protocolInfo.protocolMsgMap.size() - 1);
                // Types 1 and 2 mark the text as clickable; any other value of the last entry
                // leaves it plain.
                model.desClickType = messageVo.type;
                model.desClickUrl = messageVo.url;
                if (messageVo.type == 1 || messageVo.type == 2) {
                    model.desClickable = true;
                } else {
                    model.desClickable = false;
                }

                // Dialog data comes from the last entry too; without dialogMsg the title, contents
                // and button text all stay unset.
                if (messageVo.dialogMsg != null) {
                    model.desClickDialogTitle = messageVo.dialogMsg.dialogTitle;
                    if (messageVo.dialogMsg.dialogContent != null && messageVo.dialogMsg.dialogContent.size() > 0) {
                        List<ListDialogEntity> list = new ArrayList<>();
                        for (String item2 : messageVo.dialogMsg.dialogContent) {
                            list.add(new ListDialogEntity("", item2));
                        }
                        model.desClickDialogContents = list;
                    }
                    model.desClickDialogButtonText = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_public_i_know);
                }
            }
            // id, type and the raw protocolInfo are stored on every model built here, including
            // those without messages.
            model.id = item.id;
            model.shipmentType = item.type;
            model.data = item.protocolInfo;
        }
        return model;
    }

    /**
     * @param data 结算数据
     */
    private static List<BaseShipInfoModel> buildTimeModels(ShipmentData data, VenderShipment venderShipment) {
        // Builds the option's rows in a fixed order: mid/small-item delivery rows, big-item rows,
        // self-pick site and time rows, the vender pick store row, and the consolidator row. Each
        // group is collected separately and appended only if non-empty. Afterwards every row but
        // the last gets a divider line. A null venderShipment yields an empty list.
        List<BaseShipInfoModel> list = new ArrayList<>();
        if (venderShipment != null) {
            MidSmallPromise midSmallPromise = venderShipment.midSmallPromise;
            // The option id is copied into every row so a row can be tied back to its option.
            int orderNumber = venderShipment.id;

            // Mid/small rows are gathered here and appended after this block; absent or unselected
            // entries add nothing.
            List<BaseShipInfoModel> midSmallModelList = new ArrayList<>();
            if (midSmallPromise != null) {
                ShipInfoTimeModel shipInfoTimeModel1 = null;
                ShipInfoCombineTimeModel shipInfoTimeModel4 = null;

                ShipInfoCombineModel shipInfoTimeModel6 = null;
                ShipInfoTimeModel shipInfoTimeModel7 = null;
                // Chooses the row style. Fixed summary rows are used for combined big/mid options,
                // whenever combine or install-date data exists, or when neither promise311 nor
                // midSmallJZD has days. Otherwise an inline picker row is built. Example:
                // isBigAndMid false, promise311ForCombine and both install lists null, and
                // promise311 with two days leads to the else branch and a type 12 picker.
                if (venderShipment.isBigAndMid ||
                        (midSmallPromise.promise311ForCombine != null
                                || midSmallPromise.midSmallInstallDatesList != null
                                || midSmallPromise.midSmallJzdInstallDatesList != null
                                || (isMidSmallPromiseEmpty(midSmallPromise.promise311) && isMidSmallPromiseEmpty(midSmallPromise.midSmallJZD)))) {
                    shipInfoTimeModel1 = new ShipInfoTimeModel();
                    // Clickable when promise311 has at least one day; if it has none, the answer
                    // falls back to whether midSmallJZD has days.
                    shipInfoTimeModel1.isClickable = midSmallPromise.promise311 != null &&
                            midSmallPromise.promise311.days != null &&
                            midSmallPromise.promise311.days.size() > 0 ? true :
                            midSmallPromise.midSmallJZD != null &&
                                    midSmallPromise.midSmallJZD.days != null &&
                                    midSmallPromise.midSmallJZD.days.size() > 0;

                    // The label depends only on isBigAndMid and is shared by the standard and
                    // combined rows.
                    String title = getMidSmallTimeLabel(venderShipment);
                    // First selected and supported promise wins, checked in the order promise311,
                    // midSmallJZD, promise411, then the first promise211 entry. Each branch fills
                    // the same fields and differs only in the time text.
                    if (midSmallPromise.promise311 != null && midSmallPromise.promise311.support && midSmallPromise.promise311.selected) {
                        shipInfoTimeModel1.title = title;
                        if (venderShipment.shipmentMark != null) {
                            shipInfoTimeModel1.label = venderShipment.shipmentMark.markStr;
                            shipInfoTimeModel1.labelBackColor = venderShipment.shipmentMark.backColor;
                            shipInfoTimeModel1.labelMarkStrColor = venderShipment.shipmentMark.markStrColor;
                            shipInfoTimeModel1.labelTransparency = (float) venderShipment.shipmentMark.transparency;
                        }
                        shipInfoTimeModel1.time = OrderUtils.concatNullable(midSmallPromise.promise311.show311Text, midSmallPromise.promise311.carriageMoneyTip);
                        shipInfoTimeModel1.type = 1;
                        shipInfoTimeModel1.viewType = 1;
                        shipInfoTimeModel1.id = orderNumber;
                        shipInfoTimeModel1.isVisible = true;
                    } else if (midSmallPromise.midSmallJZD != null && midSmallPromise.midSmallJZD.support && midSmallPromise.midSmallJZD.selected) {
                        shipInfoTimeModel1.title = title;
                        if (venderShipment.shipmentMark != null) {
                            shipInfoTimeModel1.label = venderShipment.shipmentMark.markStr;
                            shipInfoTimeModel1.labelBackColor = venderShipment.shipmentMark.backColor;
                            shipInfoTimeModel1.labelMarkStrColor = venderShipment.shipmentMark.markStrColor;
                            shipInfoTimeModel1.labelTransparency = (float) venderShipment.shipmentMark.transparency;
                        }
                        shipInfoTimeModel1.time = OrderUtils.concatNullable(midSmallPromise.midSmallJZD.show311Text, midSmallPromise.midSmallJZD.carriageMoneyTip);
                        shipInfoTimeModel1.type = 1;
                        shipInfoTimeModel1.viewType = 1;
                        shipInfoTimeModel1.id = orderNumber;
                        shipInfoTimeModel1.isVisible = true;
                    } else if (midSmallPromise.promise411 != null && midSmallPromise.promise411.support && midSmallPromise.promise411.selected) {
                        shipInfoTimeModel1.title = title;
                        if (venderShipment.shipmentMark != null) {
                            shipInfoTimeModel1.label = venderShipment.shipmentMark.markStr;
                            shipInfoTimeModel1.labelBackColor = venderShipment.shipmentMark.backColor;
                            shipInfoTimeModel1.labelMarkStrColor = venderShipment.shipmentMark.markStrColor;
                            shipInfoTimeModel1.labelTransparency = (float) venderShipment.shipmentMark.transparency;
                        }
                        shipInfoTimeModel1.time = midSmallPromise.promise411.carriageMoneyTip;
                        shipInfoTimeModel1.type = 1;
                        shipInfoTimeModel1.viewType = 1;
                        shipInfoTimeModel1.id = orderNumber;
                        shipInfoTimeModel1.isVisible = true;
                    } else if (midSmallPromise.promise211 != null && midSmallPromise.promise211.size() > 0) {
                        shipInfoTimeModel1.title = title;
                        if (venderShipment.shipmentMark != null) {
                            shipInfoTimeModel1.label = venderShipment.shipmentMark.markStr;
                            shipInfoTimeModel1.labelBackColor = venderShipment.shipmentMark.backColor;
                            shipInfoTimeModel1.labelMarkStrColor = venderShipment.shipmentMark.markStrColor;
                            shipInfoTimeModel1.labelTransparency = (float) venderShipment.shipmentMark.transparency;
                        }
                        shipInfoTimeModel1.time = midSmallPromise.promise211.get(0).name;
                        shipInfoTimeModel1.type = 1;
                        shipInfoTimeModel1.viewType = 1;
                        shipInfoTimeModel1.id = orderNumber;
                        shipInfoTimeModel1.isVisible = true;
                    } else {
                        // Nothing selected means no standard time row at all.
                        shipInfoTimeModel1 = null;
                    }

                    // The combined-delivery row is built separately and kept only if
                    // promise311ForCombine is supported and selected.
                    shipInfoTimeModel4 = new ShipInfoCombineTimeModel();
                    // Clickability here depends only on the combine promise having days.
                    shipInfoTimeModel4.isClickable = midSmallPromise.promise311ForCombine != null
                            && midSmallPromise.promise311ForCombine.days != null && midSmallPromise.promise311ForCombine.days.size() > 0;
                    // The combine header text and colour come from combinePromiseMap and are set
                    // even if the row is dropped later.
                    if (venderShipment.combinePromiseMap != null) {
                        shipInfoTimeModel4.timeLabel = venderShipment.combinePromiseMap.combineTitle;
                        shipInfoTimeModel4.timeLabelColor = venderShipment.combinePromiseMap.combineColor;
                    }

                    String title2 = getMidSmallTimeLabel(venderShipment);
                    // Only this promise feeds the combined row; there is no fallback to other
                    // promises.
                    if (midSmallPromise.promise311ForCombine != null && midSmallPromise.promise311ForCombine.support && midSmallPromise.promise311ForCombine.selected) {
                        shipInfoTimeModel4.title = title2;
                        shipInfoTimeModel4.time = OrderUtils.concatNullable(midSmallPromise.promise311ForCombine.show311Text, midSmallPromise.promise311ForCombine.carriageMoneyTip);
                        shipInfoTimeModel4.type = 10;
                        shipInfoTimeModel4.viewType = 6;
                        shipInfoTimeModel4.id = orderNumber;
                        shipInfoTimeModel4.isVisible = true;
                    } else {
                        shipInfoTimeModel4 = null;
                    }

                    // When both rows exist, combineSwitch picks which one shows, matching the rule
                    // in applyVisibility. A combined row without a standard row is not added to
                    // the list.
                    if (shipInfoTimeModel1 != null && shipInfoTimeModel4 != null) {
                        // combinePromiseMap null or combineSwitch false keeps the standard row
                        // visible.
                        if (venderShipment != null && venderShipment.combinePromiseMap != null && venderShipment.combinePromiseMap.combineSwitch) {
                            shipInfoTimeModel1.isVisible = false;
                            shipInfoTimeModel4.isVisible = true;
                        } else {
                            shipInfoTimeModel1.isVisible = true;
                            shipInfoTimeModel4.isVisible = false;
                        }
                        shipInfoTimeModel1.data = data;
                        shipInfoTimeModel4.data = data;
                        midSmallModelList.add(shipInfoTimeModel1);
                        midSmallModelList.add(shipInfoTimeModel4);
                    } else if (shipInfoTimeModel1 != null) {
                        shipInfoTimeModel1.data = data;
                        shipInfoTimeModel1.isVisible = true;
                        midSmallModelList.add(shipInfoTimeModel1);
                    }

                    // The combine switch row (type 11, viewType 5) exists whenever
                    // combinePromiseMap does, whether or not the combined time row was kept.
                    if (venderShipment != null && venderShipment.combinePromiseMap != null) {
                        shipInfoTimeModel6 = new ShipInfoCombineModel();

                        // For combined big/mid options the title gets a local prefix before the
                        // response title.
                        if (venderShipment.isBigAndMid) {
                            shipInfoTimeModel6.title = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_small_and_big_title) + venderShipment.combinePromiseMap.title;
                        } else {
                            shipInfoTimeModel6.title = venderShipment.combinePromiseMap.title;
                        }
                        shipInfoTimeModel6.conent = venderShipment.combinePromiseMap.msg;
                        // isOpen is what isCombineOpen reads later, so this value decides which
                        // time row applyVisibility shows.
                        shipInfoTimeModel6.isOpen = venderShipment.combinePromiseMap.combineSwitch;
                        shipInfoTimeModel6.type = 11;
                        shipInfoTimeModel6.viewType = 5;
                        shipInfoTimeModel6.id = orderNumber;
                        shipInfoTimeModel6.isVisible = venderShipment.selected;
                    } else {
                        shipInfoTimeModel6 = null;
                    }

                    // Forced visible here; applyVisibility recomputes it afterwards from the
                    // option's selected flag.
                    if (shipInfoTimeModel6 != null) {
                        shipInfoTimeModel6.data = data;
                        shipInfoTimeModel6.isVisible = true;
                        midSmallModelList.add(shipInfoTimeModel6);
                    }

                    // The install-time row (type 2) uses a label chosen by isBigAndMid.
                    shipInfoTimeModel7 = new ShipInfoTimeModel();
                    String title3 = "";
                    if (venderShipment != null) {
                        if (venderShipment.isBigAndMid) {
                            title3 = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_install_time_small_label);
                        } else {
                            title3 = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_install_time_label);
                        }
                    }
                    // When midSmallJZD is selected, only its own install list is used; an empty
                    // JZD list drops the row even if midSmallInstallDatesList has entries.
                    if (midSmallPromise.midSmallJZD != null && midSmallPromise.midSmallJZD.support && midSmallPromise.midSmallJZD.selected) {
                        // ShipTimeHelper picks the displayed install name from the promise's days
                        // and the install date list.
                        if (midSmallPromise.midSmallJzdInstallDatesList != null && midSmallPromise.midSmallJzdInstallDatesList.size() > 0) {
                            shipInfoTimeModel7.title = title3;
                            shipInfoTimeModel7.time = ShipTimeHelper.getInstance().getSelectedInstallName(midSmallPromise.midSmallJZD.days, midSmallPromise.midSmallJzdInstallDatesList);
                            shipInfoTimeModel7.type = 2;
                            shipInfoTimeModel7.viewType = 1;
                            shipInfoTimeModel7.id = orderNumber;
                            shipInfoTimeModel7.isVisible = true;
                        } else {
                            shipInfoTimeModel7 = null;
                        }
                    } else if (midSmallPromise.midSmallInstallDatesList != null && midSmallPromise.midSmallInstallDatesList.size() > 0) {
                        shipInfoTimeModel7.title = title3;
                        // null days is passed through when promise311 is absent; ShipTimeHelper
                        // then works from the install list alone.
                        shipInfoTimeModel7.time = ShipTimeHelper.getInstance().getSelectedInstallName(midSmallPromise.promise311 != null ? midSmallPromise.promise311.days : null, midSmallPromise.midSmallInstallDatesList);
                        shipInfoTimeModel7.type = 2;
                        shipInfoTimeModel7.viewType = 1;
                        shipInfoTimeModel7.id = orderNumber;
                        shipInfoTimeModel7.isVisible = true;
                    } else {
                        shipInfoTimeModel7 = null;
                    }
                    // The install row is added last in the mid/small group, after the combine
                    // switch row.
                    if (shipInfoTimeModel7 != null) {
                        shipInfoTimeModel7.data = data;
                        shipInfoTimeModel7.isVisible = true;
                        midSmallModelList.add(shipInfoTimeModel7);
                    }
                } else {
                    // Picker path: a single type 12 row (viewType 7) whose choices come from
                    // ShipTimeHelper using the whole midSmallPromise.
                    ShipInfoTimeExpoModel shipInfoTimeModel2 = new ShipInfoTimeExpoModel();
                    shipInfoTimeModel2.title = getMidSmallTimeLabel(venderShipment);
                    // hasSelectedTime is passed on so the helper knows whether a time was already
                    // picked.
                    shipInfoTimeModel2.mTimePickerModelList = ShipTimeHelper.getInstance().buildTimePickerList(midSmallPromise, venderShipment.hasSelectedTime);
                    shipInfoTimeModel2.type = 12;
                    shipInfoTimeModel2.viewType = 7;
                    shipInfoTimeModel2.id = orderNumber;
                    shipInfoTimeModel2.isVisible = true;
                    shipInfoTimeModel2.data = data;
                    midSmallModelList.add(shipInfoTimeModel2);
                }
            }
            // Appending an empty group changes nothing, so options without midSmallPromise start
            // with big-item rows.
            list.addAll(midSmallModelList);

            // Big-item rows follow the same plan as the mid/small ones: a picker or summary rows
            // plus an install row.
            BigItemPromise2 bigItemPromise2 = venderShipment.bigItemPromise;
            int orderNumber1 = venderShipment.id;

            List<BaseShipInfoModel> bigModelList = new ArrayList<>();
            if (bigItemPromise2 != null) {
                ShipInfoTimeModel shipInfoTimeModel3 = null;
                ShipInfoTimeModel shipInfoTimeModel5 = null;
                // Picker only for options that are not big/mid combined, have none of the three
                // install lists, and have days in bigItemBZD or bigItemJZD. Example: isBigAndMid
                // false, all install lists null and bigItemBZD with days gives a type 13 picker;
                // any non-null install list gives summary rows.
                if (!venderShipment.isBigAndMid && (
                        bigItemPromise2.bigItemInstallDatesList == null
                                && bigItemPromise2.bigItemJsdInstallDatesList == null
                                && bigItemPromise2.bigItemJzdInstallDatesList == null
                                && (!isBigItemPromiseEmpty(bigItemPromise2.bigItemBZD) || !isBigItemPromiseEmpty(bigItemPromise2.bigItemJZD)))) {
                    ShipInfoTimeExpoModel shipInfoTimeModel2 = new ShipInfoTimeExpoModel();
                    shipInfoTimeModel2.title = getBigItemTimeLabel(venderShipment);
                    // hasSelectedTime is the same option-level flag used for the mid/small picker.
                    shipInfoTimeModel2.mTimePickerModelList = ShipTimeHelper.getInstance().buildBigItemTimeItems(bigItemPromise2, venderShipment.hasSelectedTime);
                    shipInfoTimeModel2.type = 13;
                    shipInfoTimeModel2.viewType = 7;
                    shipInfoTimeModel2.id = orderNumber1;
                    shipInfoTimeModel2.isVisible = true;
                    shipInfoTimeModel2.data = data;
                    bigModelList.add(shipInfoTimeModel2);
                } else {
                    // Summary path: a type 3 time row and a type 4 install row, each kept only
                    // when a matching promise is selected and supported.
                    shipInfoTimeModel3 = new ShipInfoTimeModel();
                    // Clickable when bigItemBZD has days, falling back to bigItemJZD's days when
                    // it has none.
                    shipInfoTimeModel3.isClickable = bigItemPromise2.bigItemBZD != null &&
                            bigItemPromise2.bigItemBZD.days != null &&
                            bigItemPromise2.bigItemBZD.days.size() > 0 ? true :
                            bigItemPromise2.bigItemJZD != null &&
                                    bigItemPromise2.bigItemJZD.days != null &&
                                    bigItemPromise2.bigItemJZD.days.size() > 0;

                    String title = getBigItemTimeLabel(venderShipment);
                    // Priority is bigItemBZD, then bigItemJZD, then bigItemJSD; the label fields
                    // come from bigShipmentMark, not shipmentMark.
                    if (bigItemPromise2.bigItemBZD != null && bigItemPromise2.bigItemBZD.support && bigItemPromise2.bigItemBZD.selected) {
                        shipInfoTimeModel3.title = title;
                        if (venderShipment.bigShipmentMark != null) {
                            shipInfoTimeModel3.label = venderShipment.bigShipmentMark.markStr;
                            shipInfoTimeModel3.labelBackColor = venderShipment.bigShipmentMark.backColor;
                            shipInfoTimeModel3.labelMarkStrColor = venderShipment.bigShipmentMark.markStrColor;
                            shipInfoTimeModel3.labelTransparency = (float) venderShipment.bigShipmentMark.transparency;
                        }
                        shipInfoTimeModel3.time = OrderUtils.concatNullable(bigItemPromise2.bigItemBZD.showBigItemText, bigItemPromise2.bigItemBZD.carriageMoneyTip);
                        shipInfoTimeModel3.type = 3;
                        shipInfoTimeModel3.viewType = 1;
                        shipInfoTimeModel3.id = orderNumber1;
                        shipInfoTimeModel3.isVisible = true;
                    } else if (bigItemPromise2.bigItemJZD != null && bigItemPromise2.bigItemJZD.support && bigItemPromise2.bigItemJZD.selected) {
                        shipInfoTimeModel3.title = title;
                        if (venderShipment.bigShipmentMark != null) {
                            shipInfoTimeModel3.label = venderShipment.bigShipmentMark.markStr;
                            shipInfoTimeModel3.labelBackColor = venderShipment.bigShipmentMark.backColor;
                            shipInfoTimeModel3.labelMarkStrColor = venderShipment.bigShipmentMark.markStrColor;
                            shipInfoTimeModel3.labelTransparency = (float) venderShipment.bigShipmentMark.transparency;
                        }
                        shipInfoTimeModel3.time = OrderUtils.concatNullable(bigItemPromise2.bigItemJZD.showBigItemText, bigItemPromise2.bigItemJZD.carriageMoneyTip);
                        shipInfoTimeModel3.type = 3;
                        shipInfoTimeModel3.viewType = 1;
                        shipInfoTimeModel3.id = orderNumber1;
                        shipInfoTimeModel3.isVisible = true;
                    } else if (bigItemPromise2.bigItemJSD != null && bigItemPromise2.bigItemJSD.support && bigItemPromise2.bigItemJSD.selected) {
                        shipInfoTimeModel3.title = title;
                        if (venderShipment.bigShipmentMark != null) {
                            shipInfoTimeModel3.label = venderShipment.bigShipmentMark.markStr;
                            shipInfoTimeModel3.labelBackColor = venderShipment.bigShipmentMark.backColor;
                            shipInfoTimeModel3.labelMarkStrColor = venderShipment.bigShipmentMark.markStrColor;
                            shipInfoTimeModel3.labelTransparency = (float) venderShipment.bigShipmentMark.transparency;
                        }
                        // Unlike BZD and JZD, no date text is joined here.
                        shipInfoTimeModel3.time = bigItemPromise2.bigItemJSD.carriageMoneyTip;
                        shipInfoTimeModel3.type = 3;
                        shipInfoTimeModel3.viewType = 1;
                        shipInfoTimeModel3.id = orderNumber1;
                        shipInfoTimeModel3.isVisible = true;
                    } else {
                        shipInfoTimeModel3 = null;
                    }

                    // With no selected big-item promise the time row is omitted, but the install
                    // row is still evaluated.
                    if (shipInfoTimeModel3 != null) {
                        shipInfoTimeModel3.data = data;
                        shipInfoTimeModel3.isVisible = true;
                        bigModelList.add(shipInfoTimeModel3);
                    }

                    // Install label is picked by isBigAndMid, like the mid/small install label.
                    shipInfoTimeModel5 = new ShipInfoTimeModel();
                    String title3 = "";
                    if (venderShipment != null) {
                        if (venderShipment.isBigAndMid) {
                            title3 = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_install_time_big_label);
                        } else {
                            title3 = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_install_time_label);
                        }
                    }
                    // Each promise pairs with its own install list, in the same priority order as
                    // the time row; an empty paired list drops the row.
                    if (bigItemPromise2.bigItemBZD != null && bigItemPromise2.bigItemBZD.support && bigItemPromise2.bigItemBZD.selected) {
                        if (bigItemPromise2.bigItemInstallDatesList != null && bigItemPromise2.bigItemInstallDatesList.size() > 0) {
                            shipInfoTimeModel5.title = title3;
                            shipInfoTimeModel5.time = ShipTimeHelper.getInstance().getSelectedInstallName(bigItemPromise2.bigItemBZD.days, bigItemPromise2.bigItemInstallDatesList);
                            shipInfoTimeModel5.type = 4;
                            shipInfoTimeModel5.viewType = 1;
                            shipInfoTimeModel5.id = orderNumber1;
                            shipInfoTimeModel5.isVisible = true;
                        } else {
                            shipInfoTimeModel5 = null;
                        }
                    } else if (bigItemPromise2.bigItemJZD != null && bigItemPromise2.bigItemJZD.support && bigItemPromise2.bigItemJZD.selected) {
                        if (bigItemPromise2.bigItemJzdInstallDatesList != null && bigItemPromise2.bigItemJzdInstallDatesList.size() > 0) {
                            shipInfoTimeModel5.title = title3;
                            shipInfoTimeModel5.time = ShipTimeHelper.getInstance().getSelectedInstallName(bigItemPromise2.bigItemJZD.days, bigItemPromise2.bigItemJzdInstallDatesList);
                            shipInfoTimeModel5.type = 4;
                            shipInfoTimeModel5.viewType = 1;
                            shipInfoTimeModel5.id = orderNumber1;
                            shipInfoTimeModel5.isVisible = true;
                        } else {
                            shipInfoTimeModel5 = null;
                        }
                    } else if (bigItemPromise2.bigItemJSD != null && bigItemPromise2.bigItemJSD.support && bigItemPromise2.bigItemJSD.selected) {
                        if (bigItemPromise2.bigItemJsdInstallDatesList != null && bigItemPromise2.bigItemJsdInstallDatesList.size() > 0) {
                            shipInfoTimeModel5.title = title3;
                            // bigItemJSD has no days list here, so null is passed and the name
                            // comes from the install list alone.
                            shipInfoTimeModel5.time = ShipTimeHelper.getInstance().getSelectedInstallName(null, bigItemPromise2.bigItemJsdInstallDatesList);
                            shipInfoTimeModel5.type = 4;
                            shipInfoTimeModel5.viewType = 1;
                            shipInfoTimeModel5.id = orderNumber1;
                            shipInfoTimeModel5.isVisible = true;
                        } else {
                            shipInfoTimeModel5 = null;
                        }
                    } else {
                        shipInfoTimeModel5 = null;
                    }

                    // The install row follows the big-item time row in the group.
                    if (shipInfoTimeModel5 != null) {
                        shipInfoTimeModel5.data = data;
                        shipInfoTimeModel5.isVisible = true;
                        bigModelList.add(shipInfoTimeModel5);
                    }
                }
            }
            // Big-item rows come after all mid/small rows.
            list.addAll(bigModelList);

            // Self-pick data; when present it yields a site row (type 6) and a pick time row (type
            // 5).
            CodDateInfo codDateInfo = venderShipment.pickShipmentVo;
            int orderNumber2 = venderShipment.id;

            List<BaseShipInfoModel> pickModelList = new ArrayList<>();
            // The inner null checks repeat this one, so both rows are always built once
            // codDateInfo is non-null.
            if (codDateInfo != null) {
                ShipInfoPickModel shipInfoTimeModel = null;
                ShipInfoTimeModel shipInfoTimeModel5 = null;
                if (codDateInfo != null) {
                    shipInfoTimeModel = new ShipInfoPickModel();
                    shipInfoTimeModel.title = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_self_pick_site_label);
                    shipInfoTimeModel.time = codDateInfo.pickName;
                    shipInfoTimeModel.type = 6;
                    shipInfoTimeModel.viewType = 3;
                    shipInfoTimeModel.id = orderNumber2;
                    shipInfoTimeModel.data = data;
                } else {
                    shipInfoTimeModel = null;
                }

                if (shipInfoTimeModel != null) {
                    // The site row keeps its row but is hidden when isHidePickSite is set;
                    // applyVisibility recomputes this later.
                    shipInfoTimeModel.isVisible = !codDateInfo.isHidePickSite;
                    pickModelList.add(shipInfoTimeModel);
                }

                if (codDateInfo != null) {
                    shipInfoTimeModel5 = new ShipInfoTimeModel();
                    shipInfoTimeModel5.title = JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_self_pick_time_label);
                    // Shows the name of the pick date whose id matches codDate, else codDate
                    // itself.
                    shipInfoTimeModel5.time = getPickTime(codDateInfo);
                    shipInfoTimeModel5.type = 5;
                    shipInfoTimeModel5.viewType = 1;
                    shipInfoTimeModel5.id = orderNumber2;
                    shipInfoTimeModel5.isVisible = true;
                    // Tappable only when there are pick dates to choose from.
                    if (codDateInfo.pickDates != null && codDateInfo.pickDates.size() > 0) {
                        shipInfoTimeModel5.isClickable = true;
                    } else {
                        shipInfoTimeModel5.isClickable = false;
                    }
                } else {
                    shipInfoTimeModel5 = null;
                }

                if (shipInfoTimeModel5 != null) {
                    shipInfoTimeModel5.data = data;
                    shipInfoTimeModel5.isVisible = true;
                    pickModelList.add(shipInfoTimeModel5);
                }
            }
            // Pick rows follow the big-item rows.
            list.addAll(pickModelList);

            // The vender pick row (type 7, viewType 2) is built whenever venderPickShipment
            // exists, with or without store details.
            VenderPickInfo venderPickShipment = venderShipment.venderPickShipment;
            int orderNumber3 = venderShipment.id;
            List<BaseShipInfoModel> pickModelList2 = new ArrayList<>();
            if (venderPickShipment != null) {
                ShipInfoVenderPickModel shipInfoVenderPickModel = new ShipInfoVenderPickModel();
                // selected mirrors isSelectedStore, the same value buildShipModel copies into
                // isVenderPickChecked.
                shipInfoVenderPickModel.selected = venderPickShipment.isSelectedStore;
                shipInfoVenderPickModel.tipName = venderPickShipment.venderPickShipmentTagMsg;
                shipInfoVenderPickModel.tipLabel = venderPickShipment.venderPickShipmentMsg;
                if (venderPickShipment.venderPickShipmentVo != null) {
                    SelfDeliveryStoreInfo storeInfo = venderPickShipment.venderPickShipmentVo;
                    shipInfoVenderPickModel.name = storeInfo.name;
                    // recentlyMark 1 adds a local tag text; any other value gives an empty tag.
                    shipInfoVenderPickModel.tag = storeInfo.recentlyMark == 1 ? JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_vender_self_pick_mark) : "";
                    if (!TextUtils.isEmpty(storeInfo.storeAddress)) {
                        // Address, business hours and distance are each wrapped in a format string
                        // and stay null when the source text is empty.
                        shipInfoVenderPickModel.address = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_store_address, storeInfo.storeAddress);
                    }
                    if (!TextUtils.isEmpty(storeInfo.businessHours)) {
                        shipInfoVenderPickModel.date = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_store_business_time, storeInfo.businessHours);
                    }
                    if (!TextUtils.isEmpty(storeInfo.distance)) {
                        shipInfoVenderPickModel.distance = JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_store_address_distance, storeInfo.distance);
                    }
                }
                // All type and display fields are set after the optional store details, so they
                // are present even without a store.
                shipInfoVenderPickModel.id = orderNumber3;
                shipInfoVenderPickModel.type = 7;
                shipInfoVenderPickModel.viewType = 2;
                shipInfoVenderPickModel.isVisible = true;
                shipInfoVenderPickModel.data = data;
                pickModelList2.add(shipInfoVenderPickModel);

            }
            // The vender pick row follows the self-pick rows.
            list.addAll(pickModelList2);


            // The consolidator row (type 9, viewType 4) comes last when consolidatorShipment
            // exists.
            int orderNumber4 = venderShipment.id;
            List<BaseShipInfoModel> consolidatorModelList = new ArrayList<>();
            // venderShipment is already known to be non-null here, so only consolidatorShipment
            // decides.
            if (venderShipment != null && venderShipment.consolidatorShipment != null) {
                ShipInfoConsolidatorModel bean = new ShipInfoConsolidatorModel();
                bean.selected = venderShipment.consolidatorShipment.isSelectConsolidator;
                // A selected consolidator shows the chosen message, item name, freight messages
                // and charge standard. An unselected one shows the tag message as name and the
                // prompt as noChooseMsg.
                if (venderShipment.consolidatorShipment.isSelectConsolidator) {
                    bean.noChooseMsg = venderShipment.consolidatorShipment.consolidatorShipmentChosedMsg;
                    if (venderShipment.consolidatorShipment.consolidatorSkuVO != null) {
                        bean.name = venderShipment.consolidatorShipment.consolidatorSkuVO.name;
                    }
                    bean.chinaFreightMsg = venderShipment.consolidatorShipment.consolidatorShipmentChinaFreightMsg;
                    bean.overseaFreightMsg = venderShipment.consolidatorShipment.consolidatorShipmentOverseaFreightMsg;
                    bean.chargeStandard = venderShipment.consolidatorShipment.consolidatorShipmentChargeStandard;
                } else {
                    bean.name = venderShipment.consolidatorShipment.consolidatorShipmentTagMsg;
                    bean.noChooseMsg = venderShipment.consolidatorShipment.consolidatorShipmentMsg;
                }
                // Protocol consent is copied from the option's protocolInfo, matching the
                // isConsolidatorProtocolChecked flag in buildShipModel.
                if (venderShipment.protocolInfo != null) {
                    bean.isProtocolChecked = venderShipment.protocolInfo.isDefaultSelect == 1;
                }
                bean.id = orderNumber4;
                bean.type = 9;
                bean.viewType = 4;
                bean.isVisible = true;
                bean.data = data;
                consolidatorModelList.add(bean);
            }
            // After this the list holds every group in its fixed order.
            list.addAll(consolidatorModelList);
        }
        // Divider rule: every row but the last shows a line. Example: three rows give true, true,
        // false.
        if (list.size() > 0) {
            // A single row never shows a divider.
            if (list.size() == 1) {
                list.get(0).isLineVisible = false;
            } else {
                // Each row's flag is set again here, so values from earlier code do not carry
                // over.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        list.get(i).isLineVisible = false;
                    } else {
                        list.get(i).isLineVisible = true;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Empty means null, null days or no days; a non-null detail with an empty list still counts as
     * empty.
     */
    private static boolean isMidSmallPromiseEmpty(MidSmallPromiseDetail midSmallPromiseDetail) {
        return midSmallPromiseDetail == null
                || midSmallPromiseDetail.days == null
                || midSmallPromiseDetail.days.size() <= 0;
    }

    /**
     * Picks the mid/small time label, or returns "" for a null option.
     */
    private static String getMidSmallTimeLabel(VenderShipment venderShipment) {
        if (venderShipment != null) {
            if (venderShipment.isBigAndMid) {
                // 判断是不是大小件模块
                return JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_time_small_label);
            } else {
                return JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_time_label);
            }
        }
        return "";
    }

    /**
     * Same emptiness rule as isMidSmallPromiseEmpty, applied to a big-item promise.
     */
    private static boolean isBigItemPromiseEmpty(BigItemPromise bigItemPromise) {
        return bigItemPromise == null
                || bigItemPromise.days == null
                || bigItemPromise.days.size() <= 0;
    }

    /**
     * Picks the big-item time label; non-combined options share the plain time label with the
     * mid/small rows.
     */
    private static String getBigItemTimeLabel(VenderShipment venderShipment) {
        if (venderShipment != null) {
            if (venderShipment.isBigAndMid) {
                // 判断是不是大小件模块
                return JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_time_big_label);
            } else {
                return JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_ship_fragment_time_label);
            }
        }
        return "";
    }

    /**
     * Requires a non-null codDateInfo. Example: codDate "2" with pick dates ids "1" and "2"
     * returns the second date's name; codDate "3" with the same dates returns "3".
     */
    private static String getPickTime(CodDateInfo codDateInfo) {
        // An empty codDate or missing pickDates skips the search and returns codDate unchanged,
        // which may be null or empty.
        if (!TextUtils.isEmpty(codDateInfo.codDate) && codDateInfo.pickDates != null) {
            for (PickDate bean : codDateInfo.pickDates) {
                if (codDateInfo.codDate.equals(bean.id)) {
                    return bean.name;
                }
            }
        }
        // Fallback when no pick date id equals codDate.
        return codDateInfo.codDate;
    }

    /**
     * Fluent builder for one ShipItemModel; each setter stores the list reference and returns the
     * builder so calls can be chained.
     */
    public static final class ShipItemBuilder {

        /**
         * Created in the constructor and handed out by build.
         */
        private ShipItemModel item;

        /**
         * The model exists from construction, so build returns an object even when no setter was
         * called.
         */
        public ShipItemBuilder() {
            item = new ShipItemModel();
        }

        /**
         * Returns the same instance each time; setter calls after build still change the model
         * already returned.
         */
        public ShipItemModel build() {
            return item;
        }

        /**
         * Stores the list reference itself; later changes to the list show up in the model.
         */
        public ShipItemBuilder setCommodityIcons(List<ShipCommodityIconModel> list) {
            item.shipCommodityIconModelList = list;
            return this;
        }

        public ShipItemBuilder setButtons(List<ShipButtonModel> list) {
            item.shipButtonModelList = list;
            return this;
        }

        public ShipItemBuilder setInfos(List<ShipInfoModel> list) {
            item.shipInfoModelList = list;
            return this;
        }
    }
}
