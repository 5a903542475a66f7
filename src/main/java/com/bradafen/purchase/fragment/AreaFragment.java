package com.bradafen.purchase.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.purchase.R;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.rsp.GetProvinceListResponse;
import com.bradafen.purchase.entity.rsp.ProvinceList;

import java.util.ArrayList;

/**
 * 省/市/区 一级的地区列表(GetProvinceList, msgExt为上级地区id), 选中后通知宿主Activity
 */
public class AreaFragment extends Fragment {
	private static final String ARG_FID = "fid";
	private static final String ARG_TYPE = "type";

	private ArrayList<ProvinceList> areas = new ArrayList<ProvinceList>();
	private ArrayAdapter<String> adapter;

	public interface AreaSelectListener {
		/**
		 * @param info 选中的地区, 该级没有地区时为null
		 * @param type 1省 2市 3区
		 */
		void onAreaSelected(ProvinceList info, int type);
	}

	public static Fragment newInstance(String fid, int type) {
		AreaFragment fragment = new AreaFragment();
		Bundle args = new Bundle();
		args.putString(ARG_FID, fid);
		args.putInt(ARG_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.purchase_fragment_area, container, false);
		ListView listView = (ListView) view.findViewById(R.id.area_listview);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				((AreaSelectListener) getActivity()).onAreaSelected(areas.get(position),
						getArguments().getInt(ARG_TYPE));
			}
		});
		loadAreas();
		return view;
	}

	private void loadAreas() {
		final PubBaseActivity activity = (PubBaseActivity) getActivity();
		RequestBaseEntity request = new RequestBaseEntity(activity.getDeviceId_2(), "GetProvinceList.Req");
		request.setMsgExt(getArguments().getString(ARG_FID));
		activity.BaseRequest(activity.gson.toJson(request), new ResponseCallback(activity) {
			@Override
			public void setOKData(String okStr) {
				GetProvinceListResponse response = activity.gson.fromJson(okStr, GetProvinceListResponse.class);
				if (response == null || !"0000000".equals(response.getRespCode()) || !isAdded()) {
					return;
				}
				areas = response.getProvinceList() == null ? new ArrayList<ProvinceList>() : response.getProvinceList();
				if (areas.isEmpty()) {
					((AreaSelectListener) activity).onAreaSelected(null, getArguments().getInt(ARG_TYPE));
					return;
				}
				adapter.clear();
				for (ProvinceList area : areas) {
					adapter.add(area.getProvinceCity());
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
}
