/*
 * Shows one dish, looked up by the "id" extra, and lets the user toggle its hit and share flags.
 * onCreate binds the views, reads the id and requests the details; a successful response stores
 * goodsListModel, and setViews draws it. Each toggle sends "do" or "cancel" depending on the
 * current flag, then fetches the details again so that the icons follow the server's state.
 * goodsListModel is shared by the callbacks and the click handler, and it stays null until the
 * first fetch returns data.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CanteenFoodDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private SharedPreferences preferences;
    /**
     * The dish id from the intent, sent as the "id" parameter in each of the three requests.
     */
    private String mId;
    /**
     * The last dish returned by the server; while it is null, taps on hit and share are ignored.
     */
    private GoodsListModel goodsListModel;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;
    @BindView(R.id.ivHit)
    ImageView ivHit;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRecommendFoodPrice1)
    TextView tvRecommendFoodPrice1;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_food_detail);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = context.getSharedPreferences("info", MODE_PRIVATE);
        mId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        getGoodByShopId();
    }

    private void setViews() {
        // Skips drawing entirely when no model has been loaded, so the layout's default contents
        // stay in place.
        if (!EmptyUtil.isNullOrEmpty(goodsListModel)) {
            // The photo is loaded only when it is non-empty and matches the URL check; otherwise
            // the bundled ic_p3 image is shown, and that same image also serves as placeholder and
            // error image.
            if (!EmptyUtil.isNullOrEmpty(goodsListModel.getPhoto()) && RegexUtils.isURL(goodsListModel.getPhoto())) {
                Glide.with(context).load(goodsListModel.getPhoto()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(ivTopImage);
            } else {
                Glide.with(context).load(R.mipmap.ic_p3).into(ivTopImage);
            }
            tvTitle.setText(ToolUtils.getEmptyCheck(goodsListModel.getName()));
            tvRecommendFoodPrice1.setText(ToolUtils.getEmptyCheck(goodsListModel.getPrice()));
            // Content is treated as HTML, so markup such as bold or line-break tags is rendered as
            // styled text rather than shown literally.
            tvDetail.setText(Html.fromHtml(goodsListModel.getContent()));
            // Only the string "1" counts as set and gives an orange icon; "0", null or any other
            // value gives gray. For example, isHit "1" makes ivHit orange.
            if ("1".equals(goodsListModel.getIsHit())) {
                ivHit.setColorFilter(ColorUtils.getColor(R.color.item_orange));
            } else {
                ivHit.setColorFilter(ColorUtils.getColor(R.color.gray7));
            }
            if ("1".equals(goodsListModel.getIsShare())) {
                ivShare.setColorFilter(ColorUtils.getColor(R.color.item_orange));
            } else {
                ivShare.setColorFilter(ColorUtils.getColor(R.color.gray7));
            }
        }
    }

    /* 菜品-详情-获取 */
    private void getGoodByShopId() {
        // The request URL targets the good_show action and carries the user's token, and the dish
        // id is added as a query parameter.
        String uri = ApiService.getCanteenUrl("good_show", JUtils.getToken(context));
        KLog.d(uri);
        OkHttpUtils.get().addParams("id", mId).url(uri).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is only printed, and data that is empty or null keeps the
                // previous model, so the screen is left unchanged in both cases.
                try {
                    KLog.json("-------->", response);
                    BaseTRes<GoodsListModel> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<GoodsListModel>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                        goodsListModel = bean.getData();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* 菜品-hit状态-操作 */
    private void setGoodHit(final String type) {
        String uri = ApiService.getCanteenUrl("good_hit", JUtils.getToken(context));
        KLog.d(uri);
        // The progress dialog is closed on both the error path and the response path, so it cannot
        // stay open after the request finishes.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.get().addParams("id", mId).addParams("act", type).url(uri).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Closing the dialog before parsing means it is dismissed even if parsing then
                    // throws.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    BaseTRes<Object> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<Object>>() {
                    }.getType());
                    // Fetches the details again whatever the response says, so the icon shows the
                    // flag the server now holds instead of assuming the toggle worked.
                    getGoodByShopId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* 菜品-是否分享-操作 */
    private void setGoodShare(final String type) {
        // Same flow as setGoodHit, using the good_share action to toggle the share flag.
        String uri = ApiService.getCanteenUrl("good_share", JUtils.getToken(context));
        KLog.d(uri);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.get().addParams("id", mId).addParams("act", type).url(uri).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    BaseTRes<Object> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<Object>>() {
                    }.getType());
                    // A fresh fetch repaints ivShare from the server's isShare value.
                    getGoodByShopId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * llHit and llShare are clickable containers with no fields; only their clicks are bound.
     */
    @OnClick({R.id.ivBack, R.id.llHit, R.id.llShare})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llHit:
                if (!EmptyUtil.isNullOrEmpty(goodsListModel)) {
                    // "0" sends "do", and any other value, including "1" or null, sends "cancel".
                    // For example, isHit "0" sends act=do; after the refetch isHit reads "1" and
                    // the icon turns orange.
                    if ("0".equals(goodsListModel.getIsHit())) {
                        setGoodHit("do");
                    } else {
                        setGoodHit("cancel");
                    }
                }
                break;
            case R.id.llShare:
                if (!EmptyUtil.isNullOrEmpty(goodsListModel)) {
                    // Uses the same rule for sharing: "0" sends "do", and anything else sends
                    // "cancel".
                    if ("0".equals(goodsListModel.getIsShare())) {
                        setGoodShare("do");
                    } else {
                        setGoodShare("cancel");
                    }
                }
                break;
            default:
                break;
        }
    }
}
