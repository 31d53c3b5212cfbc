/*
 * Letters-and-visits screen built on JBaseActivity. It is a titled tabbed page with no right-hand
 * header action and no module name. Tab labels come from the letters_ary array, and getFragments
 * supplies one LettersBusinessFragment per tab.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LettersActivity extends JBaseActivity<LettersBusinessFragment> {

    @Override
    protected String getTitleText() {
        return getString(R.string.letters_and_visits);
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.letters_ary;
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected List<LettersBusinessFragment> getFragments() {
        // The first tab loads the "dolist" feed under key xf_dolist with flag false, and the
        // second loads the "list" feed under xf_list with flag true. A new mutable list is built
        // on each call.
        return new ArrayList<>(Arrays.asList(
                LettersBusinessFragment.getNewInstance(ApiXT.getParamUrl("xinfang", "dolist"),
                        "xf_dolist", false),
                LettersBusinessFragment.getNewInstance(ApiXT.getParamUrl("xinfang", "list"),
                        "xf_list", true)));
    }
}
