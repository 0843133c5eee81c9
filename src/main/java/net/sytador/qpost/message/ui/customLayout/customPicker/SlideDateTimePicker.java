/*
 * Collects the picker's settings through Builder and shows them in a DialogFragment. Each Builder
 * setter writes straight into one SlideDateTimePicker instance, and show() hands that same
 * instance to a new PickerDialogFragment. The fragment reads the settings only when onCreateDialog
 * builds the date and time widgets. The OK button merges both widgets into one Calendar and passes
 * the resulting Date to the listener, and the cancel button calls the listener's cancel method.
 * The picker reaches the fragment through a plain field, so a fragment the system recreates has no
 * picker and closes itself.
 */
package net.sytador.qpost.message.ui.customLayout.customPicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker dialog: it opens on the initial date (now by default), keeps dates before
 * the minimum date from being chosen, shows only the date when onlyDate is set, and hands the
 * chosen moment or the cancel to the listener.
 */
public class SlideDateTimePicker {
    /**
     * Used as the fragment tag in show().
     */
    public static final String TAG = "SlideDateTimePicker";

    private final FragmentManager mFragmentManager;
    private SlideDateTimeListener mListener;
    private Date mInitialDate;
    private Date mMinDate;
    private boolean mOnlyDate;

    /**
     * Private, so Builder is the only way to make one.
     */
    private SlideDateTimePicker(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void show() {
        // Fails before any fragment is created, so a missing listener never leaves a half-shown
        // dialog.
        if (mListener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        PickerDialogFragment dialog = new PickerDialogFragment();
        // Passed by field rather than through arguments, so it is not saved with the fragment's
        // state.
        dialog.picker = this;
        dialog.show(mFragmentManager, TAG);
    }

    /**
     * Every setter mutates the single picker made in the constructor, and build() returns that
     * same object, so a setter called after build() still changes the built picker.
     */
    public static class Builder {
        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.mListener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            picker.mInitialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            picker.mMinDate = minDate;
            return this;
        }

        public Builder setOnlyDate(boolean onlyDate) {
            picker.mOnlyDate = onlyDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }

    public static class PickerDialogFragment extends DialogFragment {
        /**
         * Package-private and set only by show(); it is null after the system recreates the
         * fragment.
         */
        SlideDateTimePicker picker;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                // Recreated by the system without its picker: nothing to report to.
                setShowsDialog(false);
                // Allowing state loss keeps the dismiss from throwing when the fragment state has
                // already been saved; a Dialog must still be returned because the method is
                // @NonNull.
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            // Starts at the current time in the default time zone unless an initial date was set;
            // the OK handler reuses this same Calendar to build the result.
            final Calendar calendar = Calendar.getInstance();
            if (picker.mInitialDate != null) {
                calendar.setTime(picker.mInitialDate);
            }
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            final DatePicker datePicker = new DatePicker(requireContext());
            // Calendar.MONTH is zero-based, as DatePicker expects, so March passes 2 here.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (picker.mMinDate != null) {
                datePicker.setMinDate(picker.mMinDate.getTime());
            }
            layout.addView(datePicker);
            // The TimePicker is always built and primed, even when it is never added. With
            // onlyDate set and an initial time of 14:30, OK returns the chosen day at 14:30:00.
            final TimePicker timePicker = new TimePicker(requireContext());
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            if (!picker.mOnlyDate) {
                layout.addView(timePicker);
            }
            return new AlertDialog.Builder(requireContext())
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // The seconds are forced to 0 and the other fields come from the widgets;
                        // the date widget keeps any minimum date that was set.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        picker.mListener.onDateTimeSet(calendar.getTime());
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> picker.mListener.onDateTimeCancel())
                    .create();
        }
    }
}
