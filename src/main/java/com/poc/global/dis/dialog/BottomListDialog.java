/*
 * Shows a bottom sheet that lists items of type D, in either single-select or multi-select mode.
 * createContentView builds the views and a RecyclerView adapter whose row layout is built in code.
 * In single mode, tapping a row passes it to OnDialogItemClick.onClick and closes the sheet. In
 * multi mode, tapping a row toggles its check flag, and the confirm button passes every checked
 * item to onMultipleClick. The isSingle flag is read when rows are created, bound and clicked, so
 * setIsSingle should run before rows are built.
 */
package com.poc.global.dis.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisDialogBottomListBinding;
import com.poc.global.dis.databinding.XinDisItemEmptyBinding;
import com.poc.global.dis.dialog.bean.BottomListItem;
import com.poc.global.dis.utils.RecyclerUtil;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.widget.wheel.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog<D extends BottomListItem> extends BottomDialog {

    /**
     * 选项点击监听
     */
    public interface OnDialogItemClick<D> {
        /**
         * Receives the tapped row in single-select mode; returning false keeps the dialog open,
         * and returning true lets it dismiss.
         */
        boolean onClick(D data);

        /**
         * Receives every checked item from the confirm button in multi-select mode; the list is
         * empty when nothing is checked, and returning false keeps the dialog open.
         */
        boolean onMultipleClick(List<D> data);

        /**
         * Both defaults return true, so a listener can override only the callback its mode uses
         * and the dialog still closes after the other.
         */
        interface Adapter<D> extends OnDialogItemClick<D> {
            @Override
            default boolean onClick(D data) {
                return true;
            }

            @Override
            default boolean onMultipleClick(List<D> data) {
                return true;
            }
        }
    }

    private XinDisDialogBottomListBinding dialogBind;
    /**
     * Created in createContentView, so the setters that use it have no effect before the content
     * view exists.
     */
    private CommAdapter<D, XinDisItemEmptyBinding> dialogAdapter;

    private boolean isSingle = true;//单选（否则多选）
    private OnDialogItemClick<D> dialogItemClick;

    public BottomListDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Back presses and outside touches do not close the sheet; only the cancel, confirm and
        // row handlers call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createContentView() {
        dialogBind = XinDisDialogBottomListBinding.inflate(LayoutInflater.from(getContext()));
        dialogBind.dialogListMainLay.setBackground(ShapeUtils.getTopRoundRectDrawable(R.dimen.d8, XinCommonUtils.getMainBackColor()));
        dialogBind.listDialogTittle.setBackground(ShapeUtils.getTopRoundRectDrawable(R.dimen.d8, Color.WHITE));
        dialogBind.listDialogCancel.setBackgroundColor(XinCommonUtils.getMainColor());
        dialogBind.listDialogCancel.setTextColor(Color.WHITE);
        dialogBind.listDialogMultipleLine.setBackgroundColor(XinCommonUtils.getMainBackColor());

        // Each row starts from an empty item layout, and its children are added in code, so
        // convert finds them by child index.
        dialogAdapter = new CommAdapter<D, XinDisItemEmptyBinding>(getContext(), new ArrayList<>()) {
            @Override
            public XinDisItemEmptyBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
                XinDisItemEmptyBinding binding = XinDisItemEmptyBinding.inflate(inflater, parent, attachToRoot);
                binding.itemEmptyMainLay.setGravity(Gravity.CENTER);
                binding.itemEmptyMainLay.setPadding(XinCommonUtils.getDimen(R.dimen.d15), 0, XinCommonUtils.getDimen(R.dimen.d15), 0);

                TextView tvShow = new TextView(binding.itemEmptyMainLay.getContext());
                tvShow.setPadding(0, XinCommonUtils.getDimen(R.dimen.d12), 0, XinCommonUtils.getDimen(R.dimen.d12));
                tvShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, XinCommonUtils.getDimen(R.dimen.s16));
                tvShow.setTextColor(Color.BLACK);

                // The row structure is fixed when a binding is created, using isSingle at that
                // moment: a centred label alone, or a label weighted to fill the width beside a
                // square check icon.
                if (isSingle) {
                    tvShow.setGravity(Gravity.CENTER);
                    binding.itemEmptyMainLay.addView(tvShow);
                } else {
                    tvShow.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textParams.weight = 1f;
                    binding.itemEmptyMainLay.addView(tvShow, textParams);

                    ImageView imgShow = new ImageView(binding.itemEmptyMainLay.getContext());
                    binding.itemEmptyMainLay.addView(imgShow, new LinearLayout.LayoutParams(XinCommonUtils.getDimen(R.dimen.d22), XinCommonUtils.getDimen(R.dimen.d22)));
                }

                binding.itemEmptyMainLay.setOrientation(LinearLayout.HORIZONTAL);
                return binding;
            }

            @Override
            public void convert(XinDisItemEmptyBinding viewBinding, D dialogModel, int dataPos) {
                // In single mode the title is hidden, so the first row is the top edge of the list
                // and gets rounded top corners; every other row is a plain white rectangle.
                if (dataPos == 0 && isSingle) {
                    viewBinding.itemEmptyMainLay.setBackground(ShapeUtils.getTopRoundRectDrawable(R.dimen.d8, Color.WHITE));
                } else {
                    viewBinding.itemEmptyMainLay.setBackground(ShapeUtils.getRoundRectDrawable(0, Color.WHITE));
                }

                try {
                    // Child 0 is always the label, and child 1 exists only in rows built in multi
                    // mode, where its icon shows the item's check flag.
                    if (isSingle) {
                        ((TextView) viewBinding.itemEmptyMainLay.getChildAt(0)).setText(dialogModel.getText());
                    } else {
                        ((TextView) viewBinding.itemEmptyMainLay.getChildAt(0)).setText(dialogModel.getText());
                        ((ImageView) viewBinding.itemEmptyMainLay.getChildAt(1)).setImageResource(dialogModel.isCheck()
                                ? R.drawable.xin_dis_multiple_choose : R.drawable.xin_dis_multiple_normal);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void addClickListener(XinDisItemEmptyBinding viewBinding, D dialogModel) {
                XinCommonUtils.addSingleDarkClick(viewBinding.getRoot(), view -> {
                    if (isSingle) {
                        // A listener that returns false vetoes the dismissal, so the sheet stays
                        // open for another choice.
                        if (dialogItemClick != null && !dialogItemClick.onClick(dialogModel)) {
                            return;
                        }
                        //点击关闭对话框
                        dismiss();
                    } else {
                        // Multi mode only flips the flag and refreshes that row; nothing is
                        // reported until the confirm button is pressed.
                        dialogModel.setCheck(!dialogModel.isCheck());
                        refreshByModel(dialogModel);
                    }
                });
            }
        };

        dialogBind.listDialogData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dialogBind.listDialogData.setAdapter(dialogAdapter);

        XinCommonUtils.addSingleDarkClick(dialogBind.listDialogCancel, view -> dismiss());

        XinCommonUtils.addSingleDarkClick(dialogBind.listDialogMultipleCancel, view -> dismiss());

        XinCommonUtils.addSingleDarkClick(dialogBind.listDialogMultipleConfirm, view -> {
            // Collects the checked rows at the moment of confirmation; a false result from the
            // listener keeps the sheet open so the selection can be changed.
            if (dialogItemClick != null && !dialogItemClick.onMultipleClick(getCheckList())) {
                return;
            }
            //点击关闭对话框
            dismiss();
        });

        return dialogBind.getRoot();
    }

    /**
     * Filters the adapter's data for non-null items whose check flag is set, keeping their order;
     * for A checked, B unchecked and C checked it returns [A, C], and it returns an empty list
     * when there is no adapter.
     */
    private List<D> getCheckList() {
        List<D> checks = new ArrayList<>();
        if (dialogAdapter != null) {
            for (D data : dialogAdapter.getAllData()) {
                if (data != null && data.isCheck()) {
                    checks.add(data);
                }
            }
        }
        return checks;
    }

    /**
     * The flag is always stored, but views are switched only once the binding exists. Single mode
     * shows the cancel button and hides the title and the confirm/cancel row; multi mode does the
     * reverse.
     */
    public void setIsSingle(boolean single) {
        isSingle = single;
        if (dialogBind != null) {
            dialogBind.listDialogTittle.setVisibility(isSingle ? View.GONE : View.VISIBLE);
            dialogBind.listDialogCancel.setVisibility(isSingle ? View.VISIBLE : View.GONE);
            dialogBind.listMultipleLay.setVisibility(isSingle ? View.GONE : View.VISIBLE);

            ViewGroup.LayoutParams params = dialogBind.listDialogLine.getLayoutParams();
            // The divider under the title is thicker in single mode (d10) than in multi mode (d1).
            params.height = XinCommonUtils.getDimen(isSingle ? R.dimen.d10 : R.dimen.d1);
            dialogBind.listDialogLine.setLayoutParams(params);

            // Multi mode passes d10 as the third argument for list separators, and single mode
            // passes 0.
            RecyclerView.ItemDecoration itemDecoration = RecyclerUtil.getDefaultPaddingLine("xin_dis_back_main_frame", R.dimen.d1, isSingle
                    ? 0 : R.dimen.d10, false);
            dialogBind.listDialogData.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Does nothing until the content view is built, and the title is visible only in multi mode.
     */
    public void setTittle(@StringRes int tittle) {
        if (dialogBind != null) {
            dialogBind.listDialogTittle.setText(tittle);
        }
    }

    /**
     * The items are handed to addAllData only when the adapter exists, so calling this before
     * createContentView drops the list.
     */
    public void setDataList(List<D> dataList) {
        if (dialogAdapter != null) {
            dialogAdapter.addAllData(dataList);
        }
    }

    public void setDialogItemClick(OnDialogItemClick<D> dialogItemClick) {
        this.dialogItemClick = dialogItemClick;
    }
}
