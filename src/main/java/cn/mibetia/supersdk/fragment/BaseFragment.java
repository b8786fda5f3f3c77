package cn.mibetia.supersdk.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

public class BaseFragment extends Fragment {

    protected void onFragmentCreate(Bundle savedInstanceState) {
    }

    protected void onFragmentViewCreated(View contentView, Bundle savedInstanceState) {
    }

    protected void onFragmentActivityCreated(Bundle savedInstanceState) {
    }

    protected void exit() {
    }

    protected String getLayoutResName() {
        return null;
    }
}
