/*
 * Shows one chef passed in the launching intent as a serialized ChefListModel under "content". It
 * displays a top photo, the name, an HTML description, and the chef's shop with its logo, name and
 * position. Glide loads an image only when the stored value is non-empty and passes
 * RegexUtils.isURL; otherwise the bundled ic_p3 image is loaded. Tapping the shop block opens
 * CanteenShopDetailActivity with the shop object, and the back icon closes the screen.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.ChefListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class ChefDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.clShopContent)
    ConstraintLayout clShopContent;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopPosition)
    TextView tvShopPosition;
    @BindView(R.id.ivShopDetail)
    ShapeableImageView ivShopDetail;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Null when the intent carries no "content" extra; initViews then leaves every view at its
     * layout defaults.
     */
    private ChefListModel chefListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_chef_detail);
        // Binding has to happen before initViews, which writes into the bound views.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        chefListModel = (ChefListModel) getIntent().getSerializableExtra("content");
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(chefListModel)) {
            // A value that isURL rejects loads ic_p3 directly. An accepted URL still falls back to
            // ic_p3 while loading and on error.
            if (!EmptyUtil.isNullOrEmpty(chefListModel.getPhoto()) && RegexUtils.isURL(chefListModel.getPhoto())) {
                Glide.with(context).load(chefListModel.getPhoto()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(ivTopImage);
            } else {
                Glide.with(context).load(R.mipmap.ic_p3).into(ivTopImage);
            }
            tvTitle.setText(ToolUtils.getEmptyCheck(chefListModel.getName()));
            // fromHtml turns the content's markup into styled text instead of showing the tags
            // literally.
            tvDetail.setText(Html.fromHtml(chefListModel.getContent()));

            // getShop() is dereferenced without a null check, so the model needs a shop object
            // once it is non-null.
            if (!EmptyUtil.isNullOrEmpty(chefListModel.getShop().getLogo_photo()) && RegexUtils.isURL(chefListModel.getShop().getLogo_photo())) {
                Glide.with(context).load(chefListModel.getShop().getLogo_photo()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(ivShopDetail);
            } else {
                Glide.with(context).load(R.mipmap.ic_p3).into(ivShopDetail);
            }
            tvShopName.setText(ToolUtils.getEmptyCheck(chefListModel.getShop().getName()));
            tvShopPosition.setText(ToolUtils.getEmptyCheck(chefListModel.getShop().getPosition()));
        }
    }

    @Override
    public void onResume() {
        // Only defers to the superclass.
        super.onResume();
    }

    @OnClick({R.id.ivBack, R.id.clShopContent})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.clShopContent:
                // The shop screen opens only when isFastClickAction returns true; the same shop
                // object is passed under "content".
                if (ToolUtils.isFastClickAction(v)) {
                    context.startActivity(new Intent(context, CanteenShopDetailActivity.class).putExtra("content", chefListModel.getShop()));
                }
                break;
        }
    }
}
