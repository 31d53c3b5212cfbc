/*
 * Binds LettersBusinessFragment's search box, list, loading view and clear icon after the base
 * class binding has bound its own views. Clicks on the clear icon go to the fragment's onClick.
 * unbind clears this class's fields and listener first, then hands over to the base unbind.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class LettersBusinessFragment_ViewBinding extends BaseNewBusinessFragment_ViewBinding {


    private LettersBusinessFragment target;
    private View ivClearSearchView;


    public LettersBusinessFragment_ViewBinding(final LettersBusinessFragment target, View source) {

        // The base binding runs first, so the base class's views are bound before this class's
        // views.
        super(target, source);
        this.target = target;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);

        target.ivClearSearch = Utils.castView(Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'"), R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);

        // Kept here so the listener can still be removed after unbind nulls the fragment's field.
        ivClearSearchView = target.ivClearSearch;
        ((View)target.ivClearSearch).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {

        LettersBusinessFragment target = this.target;
        // A second unbind throws instead of passing through to the base class.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.search = null;
        target.recyclerview = null;
        target.loadView = null;
        target.ivClearSearch = null;

        // Removes the debounced listener so the icon no longer points back to the fragment.
        ivClearSearchView.setOnClickListener(null);
        ivClearSearchView = null;
        // The base views are released last, after this class's own state.
        super.unbind();
    }
}
