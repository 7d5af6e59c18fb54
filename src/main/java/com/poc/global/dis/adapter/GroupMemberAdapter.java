/*
 * Binds a mixed list of group rows and member rows, chosen by each item's page type, and keeps two
 * pieces of state across binds: the checked members and a cached copy of the watched groups.
 * Checking goes through changeCheck and clearSelect, which edit the selection and redraw rows.
 * Watching is toggled from a row button through GroupWrapper, but the tint follows only after
 * updateWatchGroupList reloads the cache. For a dispatcher account, member rows also show a
 * collapsible strip of service icons; its open state is read from OpenServiceHelper and toggled
 * from the row.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.manager.UserServiceManager;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.base.XinBaseAdapter;
import com.poc.global.dis.bean.DisGroupMember;
import com.poc.global.dis.databinding.XinDisItemGroupMemberBinding;
import com.poc.global.dis.obs.OpenServiceHelper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * 组/成员适配器
 */

public class GroupMemberAdapter extends XinBaseAdapter<DisGroupMember, XinDisItemGroupMemberBinding> {

    /**
     * Holds a snapshot of watched groups taken in updateWatchGroupList. It stays null until that
     * method is first called, and until then isWatch reports every group as unwatched.
     */
    private List<Types.Group> watchGroupList;
    /**
     * Holds the checked members, matched by Types.Member equals. getSelectUser hands out this same
     * list, so callers see later changes and can edit it.
     */
    private final List<Types.Member> selectUser = new ArrayList<>();

    public GroupMemberAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public List<Types.Member> getSelectUser() {
        return selectUser;
    }

    /**
     * Toggles the item's member in the selection and redraws that row. A null item does nothing,
     * while an item with no member still redraws the row. The contains check keeps a member from
     * being added twice.
     */
    public void changeCheck(int position, DisGroupMember userItem) {
        Types.Member user;

        if (userItem != null) {
            user = userItem.getMember();

            if (user != null) {
                if (selectUser.contains(user)) {
                    selectUser.remove(user);
                } else {
                    selectUser.add(user);
                }
            }

            refreshByModel(position, userItem);
        }
    }

    /**
     * Every row is redrawn because any of them may show a check mark.
     */
    public void clearSelect() {
        selectUser.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns false when the cache was never loaded, for the all-groups row with a null group, or
     * when the group is not in the last snapshot.
     */
    private boolean isWatch(Types.Group group) {
        return watchGroupList != null && group != null && watchGroupList.contains(group);
    }


    @Override
    public XinDisItemGroupMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return XinDisItemGroupMemberBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    /**
     * Gives the base adapter the inner value layout, not the row root, as the item view.
     */
    @Override
    protected View getItemView(XinDisItemGroupMemberBinding viewBind) {
        return viewBind.groupMemberValueLay;
    }

    @Override
    public void addClickListener(XinDisItemGroupMemberBinding viewBind, DisGroupMember item) {
        super.addClickListener(viewBind, item);

        // The cached watch list picks stop or start, and the row is not redrawn, so the icon tint
        // changes only after updateWatchGroupList runs again. Rows with no group ignore the tap.
        XinCommonUtils.addSingleScaleClick(viewBind.groupWatch, v -> {
            Types.Group group = item.getGroup();

            if (group != null) {
                if (isWatch(group)) {
                    GroupWrapper.instance().stopWatchGroup(group);
                } else {
                    GroupWrapper.instance().watchGroup(group);
                }
            }
        });


        XinCommonUtils.addSingleScaleClick(viewBind.groupMemberServiceLay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this member's expanded state, then redraws the row so convert reads the
                // new state for the arrow rotation and the detail strip.
                OpenServiceHelper.getInstance().toggle(item.getMember());
                refreshByModel(item);
            }
        });
    }

    @Override
    public void convert(XinDisItemGroupMemberBinding viewBind, DisGroupMember item, int position) {
        // The current-group highlight applies only to page type 1 rows. All other rows get the
        // normal background.
        if (item.getPageType() == 1 && GroupWrapper.instance().isCurrentGroup(item.getGroup())) {
            viewBind.getRoot().setBackground(ShapeUtils.getRoundRectDrawable(0, XinCommonUtils.getColorByName("xin_dis_group_item_back_current", Color.parseColor("#F3F3F3"))));
        } else {
            viewBind.getRoot().setBackground(ShapeUtils.getRoundRectDrawable(0, XinCommonUtils.getColorByName("xin_dis_group_item_back_normal", Color.WHITE)));
        }
        XinCommonUtils.addSingleDarkClick(viewBind.groupMemberValueLay, null);

        // The watch button needs a dispatcher account, a real group (not the all-groups row) and
        // page type 1.
        viewBind.groupWatch.setVisibility(AccountWrapper.instance().isDispatcher()
                && item.getGroup() != null
                && item.getPageType() == 1
                ? View.VISIBLE : View.GONE);

        viewBind.groupMemberCheck.setVisibility(item.getPageType() == 2 || item.getPageType() == 4
                || item.getPageType() == 5
                ? View.VISIBLE : View.GONE);
        viewBind.groupMemberCount.setVisibility(item.getPageType() == 1 ? View.VISIBLE : View.GONE);
        viewBind.groupMemberAudio.setVisibility(item.getPageType() == 2
                && item.isAudioDisable()
                ? View.VISIBLE : View.GONE);

        // Page type 1 rows use the d68 height and the s20 name size. All other rows use d50 and
        // s18.
        ViewGroup.LayoutParams layoutParams = viewBind.groupMemberValueLay.getLayoutParams();
        layoutParams.height = item.getPageType() == 1 ?
                XinCommonUtils.getDimen(R.dimen.d68) :
                XinCommonUtils.getDimen(R.dimen.d50);
        viewBind.groupMemberValueLay.setLayoutParams(layoutParams);

        // COMPLEX_UNIT_PX makes the size count as pixels, so the dimension value is not scaled
        // again as sp.
        viewBind.groupMemberName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                item.getPageType() == 1 ?
                        XinCommonUtils.getDimen(R.dimen.s20) :
                        XinCommonUtils.getDimen(R.dimen.s18));
        viewBind.groupMemberCreator.setVisibility(item.isGroupCreator()
                ? View.VISIBLE : View.GONE);
        // The fence mark is hidden on each bind so a reused row does not keep a mark from another
        // member. Only the dispatcher branch below can show it again.
        viewBind.groupMemberFence.setVisibility(View.GONE);

        if (item.getPageType() == 1) {
            viewBind.groupMemberServiceLay.setVisibility(View.GONE);
            viewBind.groupMemberServiceDetail.setVisibility(View.GONE);

            if (item.getGroup() == null) {
                viewBind.groupMemberName.setText(XinCommonUtils.getStringByName("xin_group_all"));
            } else {
                viewBind.groupMemberName.setText(item.getName());

                viewBind.groupWatch.setImageDrawable(ShapeUtils.tintDrawable(R.drawable.xin_dis_vector_group_watch, isWatch(item.getGroup()) ? getOnlineColor() : getWatchNormalColor()));
            }

            // The count gets d15 right padding only when the watch button is hidden. This relies
            // on groupWatch visibility having been set above.
            if (viewBind.groupWatch.getVisibility() == View.GONE) {
                viewBind.groupMemberCount.setPadding(0, 0, getDimen15(), 0);
            } else {
                viewBind.groupMemberCount.setPadding(0, 0, 0, 0);
            }
            XinCommonUtils.setTextColorByName(viewBind.groupMemberCount,
                    "xin_dis_main_text_normal", Color.parseColor("#ADADAD"));

            // Example: 3 online of 10 gives "3/10" with the span over [0, 1), so only the online
            // number is colored. The span length comes from the same string conversion, so
            // multi-digit counts are covered.
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getOnLineCount() +
                    "/" + item.getAllCount());
            builder.setSpan(new ForegroundColorSpan(getOnlineColor()), 0, (item.getOnLineCount() + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBind.groupMemberCount.setText(builder);

            // Groups with a positive creator and type 1 get the created-group icon. The all-groups
            // row and all other groups get the plain icons.
            if (item.getGroup() != null && item.getGroup().creator > 0 && item.getGroup().type == 1) {
                XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                        "xin_dis_main_group_create",
                        "xin_dis_group_icon_create");
            } else {
                XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                        item.getGroup() == null ? "xin_dis_group_all" : "xin_dis_main_group_select",
                        "xin_dis_group_icon");
            }
        } else {
            XinCommonUtils.setImgIconByName(viewBind.groupMemberAudio,
                    "xin_dis_audio_death");

            viewBind.groupMemberName.setText(item.getName());
            viewBind.groupMemberServiceDetail.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, "xin_dis_popup_back"));
            // The detail strip keeps its children between binds, so it is cleared before adding;
            // without this, icons would pile up on each redraw.
            viewBind.groupMemberServiceDetail.removeAllViews();

            // The SOS image on the service button reflects the status for every account, even
            // though only dispatchers see the button.
            if (UserServiceManager.getInstance().checkSosServiceStatus(item.getMember())) {
                XinCommonUtils.setImgIconByName(viewBind.groupMemberServiceSos,
                        "xin_dis_service_sos_open",
                        "xin_dis_member_service_open");
            } else {
                XinCommonUtils.setImgIconByName(viewBind.groupMemberServiceSos,
                        "xin_dis_service_sos_close",
                        "xin_dis_member_service_close");
            }

            if (AccountWrapper.instance().isDispatcher()) {
                viewBind.groupMemberServiceLay.setVisibility(View.VISIBLE);

                // Each state icon is inserted at index 0, so the last one added appears first.
                // With all services on, the order is fence, sound, GPS, then SOS.
                if (UserServiceManager.getInstance().checkSosServiceStatus(item.getMember())) {
                    viewBind.groupMemberServiceDetail
                            .addView(getStateView("xin_dis_service_sos_open", viewBind.groupMemberServiceDetail.getContext(), "xin_dis_member_service_view_open"), 0);
                } else {
                    viewBind.groupMemberServiceDetail
                            .addView(getStateView("xin_dis_service_sos_close", viewBind.groupMemberServiceDetail.getContext(), "xin_dis_member_service_view_close"), 0);
                }

                // The GPS icon appears only when the member has location data, and
                // location_enabled then chooses the open or closed image.
                if (UserServiceManager.getInstance().checkMemberHasLoc(item.getMember())) {
                    if (item.getMember().user.location_enabled) {
                        viewBind.groupMemberServiceDetail
                                .addView(getStateView("xin_dis_service_gps_open", viewBind.groupMemberServiceDetail.getContext(), "xin_dis_member_service_view_open"), 0);
                    } else {
                        viewBind.groupMemberServiceDetail
                                .addView(getStateView("xin_dis_service_gps_close", viewBind.groupMemberServiceDetail.getContext(), "xin_dis_member_service_view_close"), 0);
                    }
                }

                if (UserServiceManager.getInstance().checkAudioServiceStatus(item.getMember())) {
                    viewBind.groupMemberServiceDetail
                            .addView(getStateView("xin_dis_record_sound", viewBind.groupMemberServiceDetail.getContext(), "xin_dis_member_service_view_open"), 0);
                }

                if (UserServiceManager.getInstance().checkFenceServiceStatus(item.getMember())) {
                    viewBind.groupMemberServiceDetail
                            .addView(getStateView("xin_dis_fence", viewBind.groupMemberServiceDetail.getContext(), "xin_dis_member_service_view_open"), 0);
                }

                if (UserServiceManager.getInstance().checkIsBeyond(item.getMember())) {
                    viewBind.groupMemberFence.setVisibility(View.VISIBLE);
                }
            } else {
                viewBind.groupMemberServiceLay.setVisibility(View.GONE);
            }

            // Rotation 0 marks the expanded state and 180 the collapsed one.
            if (OpenServiceHelper.getInstance().isSelected(item.getMember())) {
                viewBind.groupMemberServiceState.setRotation(0);
                viewBind.groupMemberServiceDetail.setVisibility(View.VISIBLE);
            } else {
                viewBind.groupMemberServiceState.setRotation(180);
                viewBind.groupMemberServiceDetail.setVisibility(View.GONE);
            }

            // Offline members get the offline icon. Online members speaking in a group get the
            // speak icon, those not in it get the online icon, and the rest, including members
            // with no group, get the in-group icon. Each icon has a dispatcher and a user variant.
            if (item.isOnLine()) {
                Types.Group group = item.getGroup();

                if (group != null) {
                    if (item.isSpeakInGroup()) {
                        XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                                item.isDispatcher()
                                        ? "xin_dis_dispatcher_speak"
                                        : "xin_dis_user_speak",
                                "xin_dis_member_icon_speak");
                    } else if (!item.isInGroup()) {
                        XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                                item.isDispatcher()
                                        ? "xin_dis_dispatcher_online"
                                        : "xin_dis_user_online",
                                "xin_dis_member_icon_online");
                    } else {
                        XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                                !item.isDispatcher()
                                        ? "xin_dis_user_ingroup"
                                        : "xin_dis_dispatcher_ingroup",
                                "xin_dis_member_icon_in");
                    }
                } else {
                    XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                            !item.isDispatcher()
                                    ? "xin_dis_user_ingroup"
                                    : "xin_dis_dispatcher_ingroup",
                            "xin_dis_member_icon_in");
                }
            } else {
                XinCommonUtils.setImgIconByName(viewBind.groupMemberIcon,
                        item.isDispatcher()
                                ? "xin_dis_dispatcher_offline"
                                : "xin_dis_user_offline",
                        "xin_dis_member_icon_off");
            }

            // isCheck reads the shared selection, so a row redrawn after changeCheck or
            // clearSelect shows the new state.
            XinCommonUtils.setImgIconByName(viewBind.groupMemberCheck,
                    isCheck(item) ?
                            "xin_dis_member_check_select" :
                            "xin_dis_member_check_normal",
                    isCheck(item) ?
                            "xin_dis_member_check_select" :
                            "xin_dis_member_check_normal");
        }

        // This runs after both branches because it depends on the service button's visibility set
        // above, and the cast requires the check view to sit in a LinearLayout. Example: with the
        // button hidden, the check is d50 wide with d15 padding all round; otherwise it is d40
        // wide with only d5 on the left.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBind.groupMemberCheck.getLayoutParams();
        if (viewBind.groupMemberServiceLay.getVisibility() == View.GONE) {
            params.width = XinCommonUtils.getDimen(R.dimen.d50);
            viewBind.groupMemberCheck.setPadding(getDimen15(), getDimen15(), getDimen15(), getDimen15());
        } else {
            params.width = XinCommonUtils.getDimen(R.dimen.d40);
            viewBind.groupMemberCheck.setPadding(XinCommonUtils.getDimen(R.dimen.d5),
                    getDimen15(), getDimen15(), getDimen15());
        }
        viewBind.groupMemberCheck.setLayoutParams(params);
    }


    /**
     * Returns false for a null item, an empty selection or an item without a member. Otherwise it
     * tests membership by Types.Member equals.
     */
    private boolean isCheck(DisGroupMember model) {
        Types.Member user;

        if (model != null && ObjectUtils.isNotEmpty(selectUser)) {
            user = model.getMember();

            return user != null && selectUser.contains(user);
        }

        return false;
    }

    private int getOnlineColor() {
        return XinCommonUtils.getColorByName("xin_dis_tittle_back_end", Color.parseColor("#2776C3"));
    }

    private int getWatchNormalColor() {
        return XinCommonUtils.getColorByName("xin_dis_main_text_normal", Color.parseColor("#ADADAD"));
    }

    /**
     * Reloads the watch cache from GroupWrapper and redraws only the given rows; rows not passed
     * keep their old tint until they are rebound. A null or empty list still reloads the cache.
     */
    public void updateWatchGroupList(List<DisGroupMember> datas) {
        watchGroupList = GroupWrapper.instance().getWatchGroupList();

        if (ObjectUtils.isNotEmpty(datas)) {
            for (DisGroupMember data : datas) {
                refreshByModel(data);
            }
        }
    }

    private int getDimen15() {
        return XinCommonUtils.getDimen(R.dimen.d15);
    }

    /**
     * Builds a d24 square image with d5 side margins. The MATCH_PARENT values given to the
     * constructor are replaced right after.
     */
    private ImageView getStateView(String imgName, Context context, String defaultImage) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = XinCommonUtils.getDimen(R.dimen.d24);
        params.width = XinCommonUtils.getDimen(R.dimen.d24);
        params.setMargins(XinCommonUtils.getDimen(R.dimen.d5), 0, XinCommonUtils.getDimen(R.dimen.d5), 0);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);

        XinCommonUtils.setImgIconByName(imageView, imgName, defaultImage);

        return imageView;
    }
}
