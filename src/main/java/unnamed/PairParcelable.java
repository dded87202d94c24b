/*
 * Holds an ad unit id and a status string and writes them to a parcel as fields 1 and 2 inside an
 * object header. CREATOR is exposed for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<PairParcelable> CREATOR =
            new PairParcelableCreator();

    public PairParcelable(String ad_unit_id, String ad_status) {
        this.ad_unit_id = ad_unit_id;
        this.ad_status = ad_status;
    }

    public final String ad_unit_id;

    public final String ad_status;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader after both fields are
        // written. Field ids 1 and 2 must stay in step with the reading side.
        int beginObjectHeader = ParcelUtils.beginObjectHeader(dest, 20293);
        ParcelUtils.writeString(dest, 1, ad_unit_id);
        ParcelUtils.writeString(dest, 2, ad_status);
        ParcelUtils.finishObjectHeader(dest, beginObjectHeader);
    }

}
