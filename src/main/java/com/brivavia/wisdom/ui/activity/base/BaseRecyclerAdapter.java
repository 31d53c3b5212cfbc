/*
 * Builds one RecyclerView row type from a fixed layout and a ViewHolder class created by
 * reflection, and leaves the data to subclasses. RecyclerView reads getItemCount, which returns
 * getCustomSize. For each row it creates a holder and then binds it through getItem and
 * populateViewHolder. A subclass supplies rows either by overriding getItem or by overriding
 * getCustomModel, which getItem calls.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用RecyclerView适配器：按布局和ViewHolder类型创建条目，数据来源由子类的getCustomSize和getItem（或getCustomModel）给出
 *
 * @param <T>  条目数据
 * @param <VH> 带(View)构造方法的ViewHolder
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Class<VH> mViewHolderClass;
    private final int mLayoutId;

    public BaseRecyclerAdapter(Class<VH> viewHolderClass, int layoutId) {
        this.mViewHolderClass = viewHolderClass;
        this.mLayoutId = layoutId;
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    protected abstract int getCustomSize();

    /**
     * 子类不覆盖getItem时由此取数据
     */
    protected T getCustomModel(int position) {
        // Unless this or getItem is overridden, every row is bound with a null model.
        return null;
    }

    public T getItem(int position) {
        return getCustomModel(position);
    }

    @Override
    public int getItemCount() {
        return getCustomSize();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the layout's root its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        try {
            // viewType is ignored, so every row uses the same layout and holder class. A missing
            // public (View) constructor, or one that throws, surfaces as an IllegalStateException
            // naming the class.
            return mViewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(mViewHolderClass.getName() + " needs a public (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        populateViewHolder(holder, getItem(position), position);
    }
}
