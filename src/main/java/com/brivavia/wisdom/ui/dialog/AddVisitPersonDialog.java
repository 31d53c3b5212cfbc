/*
 * Collects a visitor name in a modal AlertDialog and, when the name is not empty, posts a
 * VisitAddPersonModel to the VisitViewModel shared with the host activity. onCreateDialog inflates
 * and binds the layout, shows the dialog, loads the add-image placeholder into the tile with
 * Glide, then replaces the positive button's listener so a rejected name keeps the dialog open. A
 * permission launcher held in a field opens the single-image gallery picker when the permission is
 * granted and otherwise shows the read-permission message.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.visit.VisitAddPersonModel;
import com.brivavia.wisdom.ui.activity.visit.VisitViewModel;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;

/**
 * Asks for a name and shows an image tile. The positive button checks the name, posts the visitor
 * to the activity-scoped VisitViewModel so the host activity lists it, and closes.
 */
public class AddVisitPersonDialog extends DialogFragment {
    /**
     * Package-private because AddVisitPersonDialog_ViewBinding assigns these fields directly
     * during ButterKnife.bind.
     */
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    /**
     * Set in onCreateDialog from the activity scope, so the posted visitor reaches the host
     * activity's observers.
     */
    private VisitViewModel viewModel;
    /**
     * Registered in a field initializer because the Activity Result API only accepts registration
     * before the fragment is created.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    showSelectImage();
                } else {
                    // On denial the picker is not opened; the R.string.set_read_permissions text
                    // is passed to the project's Utils.showDialog instead.
                    Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                }
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_add_visit_person, null);
        ButterKnife.bind(this, dialogView);

        viewModel = new ViewModelProvider(requireActivity()).get(VisitViewModel.class);

        builder.setView(dialogView)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null);

        AlertDialog dialog = builder.create();
        //点击空白不会dismiss
        dialog.setCanceledOnTouchOutside(false);
        // The dialog must be shown before getButton can return the buttons used below.
        dialog.show();

        // Glide ties the load to the activity, and ivImage is non-null here because binding ran
        // above.
        Glide.with(getActivity()).load(R.drawable.ic_add_image).into(ivImage);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.isFastClickAction(v.getId());
            }
        });

        //取消按钮颜色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));

        //Alter Dialog 在 show()后设置点击事件
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // This listener replaces AlertDialog's own, which would otherwise dismiss on every click,
        // including an invalid one.
        positiveButton.setOnClickListener(v -> {
            if (checkInput()) {
                // The tile picks no image yet, so the visitor goes on with no image path.
                //回传访客信息并关闭dialog
                viewModel.getAddPersonCallBack().setValue(new VisitAddPersonModel(etName.getText().toString(), null));
                // Dismissal follows setValue, so the model is posted on the main thread before the
                // dialog goes away.
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Opens the gallery for exactly one image (minimum and maximum both 1), with no camera and no
     * crop. The result returns with CHOOSE_REQUEST, so whichever handler receives it must check
     * that value.
     */
    private void showSelectImage() {
        // Built from the host activity, so the picker is started for that activity rather than for
        // this fragment; imageSpanCount(4) gives four thumbnails per grid row.
        PictureSelector.create(requireActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Only the length is tested, so a name of just spaces passes while "" is rejected with a
     * focused error.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.requestFocus();
            etName.setError("请输入姓名");
            return false;
        }

        return true;
    }

}
