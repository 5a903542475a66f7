package com.amap.geolocation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FenceManager {

	
	Hashtable<PendingIntent, ArrayList<GeoFence>> fences = new Hashtable();
	private Context context;
	
	public FenceManager(Context context) {
		this.context = context;
	}

	public boolean addFence(GeoFence fence, PendingIntent pendingIntent) {

		if (pendingIntent == null) {
			return false;
		}
		if (fence == null) {
			return false;
		}
		if (TextUtils.isEmpty(fence.getFenceId())) {
			return false;
		}
		if (!(fence.getRadius() < 100) && !(fence.getRadius() > 10000)) {
			if (fence.getActivatesAction() == 0) {
				return false;
			}
			if (fence.getActivatesAction() > 7) {
				return false;
			}
			// at most 20 fences in total over all pending intents
			int size = 0;
			for (Iterator<Map.Entry<PendingIntent, ArrayList<GeoFence>>> iter = fences
					.entrySet().iterator(); iter != null && iter.hasNext();) {
				Map.Entry<PendingIntent, ArrayList<GeoFence>> entry = iter.next();
				size += entry.getValue().size();
			}
			if (size > 20) {
				return false;
			}
			ArrayList<GeoFence> fcList = null;
			if (fences.containsKey(pendingIntent)) {

				fcList = fences.get(pendingIntent);
				GeoFence tempF = null;
				for (final Iterator<GeoFence> itl = fcList.iterator(); itl
						.hasNext();) {
					GeoFence tf = itl.next();
					if (tf.getFenceId().equals(fence.getFenceId())) {
						tempF = tf;
					}
				}
				if (tempF != null) {
					fcList.remove(tempF);
				}
			} else {
				fcList = new ArrayList<GeoFence>();
			}
			fcList.add(fence);
			fences.put(pendingIntent, fcList);
			return true;
		} else {
			return false;
		}

	}

	public boolean removeFence(PendingIntent pendingIntent, String fid) {
		if (pendingIntent == null || !fences.containsKey(pendingIntent))
			return false;
		if (TextUtils.isEmpty(fid))
			return false;
		List<String> ids = new ArrayList<String>();
		ids.add(fid);
		return removeFences(pendingIntent, ids);
	}

	// also drops expired fences of this pending intent
	private boolean removeFences(PendingIntent pendingIntent, List<String> ids) {
		boolean isRemove = false;
		if (fences.isEmpty()) {
			return isRemove;
		}
		if (ids == null || ids.isEmpty()) {
			return isRemove;

		}

		if (!fences.containsKey(pendingIntent)) {
			return isRemove;
		}

		for (final Iterator<GeoFence> lit = fences.get(pendingIntent).iterator(); lit != null
				&& lit.hasNext();) {
			GeoFence gf = lit.next();
			if (ids.contains(gf.getFenceId()) || isExpired(gf)) {
				lit.remove();
				isRemove = true;
			}
		}
		return isRemove;
	}

	public void checkFences(AMapLocation location) {
		if (!LocationUtil.isLocationValid(location))
			return;

		if (fences.isEmpty()) {
			return;
		}
		for (Iterator<Map.Entry<PendingIntent, ArrayList<GeoFence>>> gfsit = fences
				.entrySet().iterator(); gfsit != null && gfsit.hasNext();) {
			Map.Entry<PendingIntent, ArrayList<GeoFence>> entry = gfsit.next();
			for (final Iterator<GeoFence> iter = entry.getValue().iterator(); iter
					.hasNext();) {
				GeoFence gf = iter.next();

				if (isExpired(gf))
					continue;
				if (!LocationUtil.checkFence(location, gf)) {
					continue;
				}
				if (!LocationUtil.checkFenceAction(gf, 3)) {
					continue;
				}
				PendingIntent pi = entry.getKey();
				int status = gf.getStatus();
				Intent fcIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("fenceid", gf.getFenceId());
				bundle.putInt("event", status);
				fcIntent.putExtras(bundle);
				try {
					pi.send(context, 0, fcIntent);
				} catch (Throwable e) {
					ErrorLog.log(e, "FenceManager", "fcIntent");
				}
			}

		}

	}

	private static boolean isExpired(GeoFence gf) {
		if (gf.getExpiration() == -1)
			return false;
		if (gf.getExpiration() <= LocationUtil.getCurrentTime())
			return true;
		return false;
	}
}
