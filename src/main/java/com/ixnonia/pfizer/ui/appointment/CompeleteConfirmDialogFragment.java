package com.ixnonia.pfizer.ui.appointment;

/**
 * Asks whether both vaccines of this vaccination are done; answers like ConfirmFinishDialogFragment.
 */
public class CompeleteConfirmDialogFragment extends ConfirmFinishDialogFragment {

    @Override
    protected String getMessage() {
        return "两种疫苗都已接种，确定完成本次接种？";
    }
}
