/*
 * Carries two Integer-to-String maps across a Parcel. writeToParcel writes map and then pMap, and
 * CREATOR reads them back in that same order into a new instance.
 */
package cn.ixsario.ZHXY.ui.school.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class BrandNameParcelable implements Parcelable {
	public HashMap<Integer, String> map = new HashMap<Integer, String>();
	public HashMap<Integer, String> pMap = new HashMap<Integer, String>();
	public static final Creator<BrandNameParcelable> CREATOR = new Creator<BrandNameParcelable>() {

		@SuppressWarnings("unchecked")
		@Override
		public BrandNameParcelable createFromParcel(Parcel in) {
			BrandNameParcelable bp = new BrandNameParcelable();
			// Reads must follow the write order in writeToParcel; swapping them puts each map's
			// data into the other field.
			bp.map = in.readHashMap(HashMap.class.getClassLoader());
			bp.pMap = in.readHashMap(HashMap.class.getClassLoader());
			return bp;
		}

		@Override
		public BrandNameParcelable[] newArray(int size) {
			return null;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
		dest.writeMap(pMap);

	}

}
