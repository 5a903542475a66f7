/*
 * Fragment hosted by YufuetcSearchSelect that reads a "path" number from its arguments when its
 * view is created. On every resume it forwards path 2 or 3 to YufuetcRechargeBind, passing the
 * same value, and finishes the host activity. Any other path leaves the screen as it is.
 */
package com.bradafen.etcsdk.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.activity.YufuetcRechargeBind;
import com.bradafen.etcsdk.activity.YufuetcSearchSelect;
import com.bradafen.etcsdk.utils.LogUtils;

public class BindSelectFragment extends Fragment {

    private YufuetcSearchSelect activity;
    private int path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_yufuetc_fragment_bindselect, container, false);

        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity=(YufuetcSearchSelect) getActivity();

        Bundle bundlpath=getArguments();
        // Without arguments path stays 0, and a missing key also yields 0 from getInt, so in
        // either case onResume does nothing.
        if(bundlpath!=null){
            path= bundlpath.getInt("path");
        }

        return view;
    }

    @Override
    public void onResume() {

        Intent intent;
        // Cases 2 and 3 differ only in that case 3 also logs the value before navigating.
        switch (path){
            case 2:
                intent = new Intent(activity, YufuetcRechargeBind.class);
                intent.putExtra("path", path);
                startActivity(intent);
                activity.finish();
                break;
            case 3:
                LogUtils.i("TAG", "path:"+path);
                intent = new Intent(activity, YufuetcRechargeBind.class);
                intent.putExtra("path", path);
                startActivity(intent);
                activity.finish();
                break;
        }
        super.onResume();
    }
}
