/*
 * Fragment that lists a canteen shop's goods in a vertical content list, next to a catalog list.
 * When its view is created it first grabs the context and the activity-scoped CanteenViewModel,
 * asks for location permissions, and then wires both lists. It observes the shared ShopModel and
 * pushes each non-empty model's goods into the content adapter. Tapping a goods row opens
 * CanteenFoodDetailActivity with that item's id.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.adapter.FoodInfoCatalogAdapter;
import com.brivavia.wisdom.ui.activity.canteen.adapter.FoodListAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentInfoCatalogModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Map;

public class CanteenShopFoodListFragment extends Fragment {

    @BindView(R.id.recyclerViewCatalog)
    RecyclerView recyclerViewCatalog;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;

    private FoodInfoCatalogAdapter mCatalogAdapter;
    private FoodListAdapter mContentAdapter;
    private Context context;
    private SharedPreferences preferences;
    private CanteenViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canteen_shop_side_scroll, container, false);
        // Fills the @BindView fields from the inflated layout; initViews relies on them being set
        // before onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which uses context and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The request runs every time the view is created, including after the fragment returns
        // from the back stack.
        permissionLauncher.launch(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        // Scoped to the host activity, so sibling fragments such as CanteenShopInfoFragment get
        // the same instance and see the same shop data.
        viewModel = new ViewModelProvider(requireActivity())
                .get(CanteenViewModel.class);
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is created,
     * which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // A missing entry (e.g. a cancelled request) counts as not granted
            Boolean coarseLocationGranted = result.get(Manifest.permission.ACCESS_COARSE_LOCATION);
            Boolean fineLocationGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
            // Both permissions must be granted; for example, coarse true with fine false still
            // shows the settings dialog.
            if (coarseLocationGranted == null || !coarseLocationGranted || fineLocationGranted == null || !fineLocationGranted) {
                Utils.showDialog(getActivity(), getString(R.string.set_location_permissions));
            }
        }
    });

    private void initViews() {
        recyclerViewCatalog.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCatalog.setAdapter(mCatalogAdapter = new FoodInfoCatalogAdapter());
        // Catalog taps have no action.
        mCatalogAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoCatalogModel item, int position) {
            }
        });

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setAdapter(mContentAdapter = new FoodListAdapter(context));
        mCatalogAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoCatalogModel item, int position) {
            }
        });
        mContentAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<GoodsListModel>() {
            @Override
            public void onItemClick(View itemView, GoodsListModel item, int position) {
                // The detail screen opens only when ToolUtils.isFastClickAction returns true for
                // this view; the goods id travels as the "id" extra.
                if (ToolUtils.isFastClickAction(itemView))
                    context.startActivity(new Intent(context, CanteenFoodDetailActivity.class).putExtra("id", item.getId()));
            }
        });
        // Tied to the view lifecycle, so the observer goes away with the view and gets the current
        // model again when the view is recreated.
        viewModel.getSharedShopModel().observe(getViewLifecycleOwner(), new Observer<ShopModel>() {
            @Override
            public void onChanged(ShopModel shopModel) {
                // Null or empty models are skipped, leaving the list with whatever it showed
                // before.
                if (!EmptyUtil.isNullOrEmpty(shopModel)){
                    setViews(shopModel);
                }
            }
        });
    }

    private void setViews(ShopModel shopModel){

        // Only the shop's goods feed the content adapter here.
        mContentAdapter.setInfoList(shopModel.getGoods());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Factory with an empty argument bundle; the fragment gets its data from the shared ViewModel,
     * not from arguments.
     */
    public static CanteenShopFoodListFragment getNewInstance() {
        Bundle args = new Bundle();
        CanteenShopFoodListFragment fragment = new CanteenShopFoodListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
