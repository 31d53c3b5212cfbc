/*
 * Declares a ViewModel with only an empty constructor, so it holds no state.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import androidx.lifecycle.ViewModel;

public class StudentStatusApplyViewModel extends ViewModel {

    public StudentStatusApplyViewModel() {
    }
}
