/*
 * Stores a navigation history entry, an address plus a millisecond timestamp, in the
 * "JBTNaviHistroy" table, and lets it pass through a Parcel. The copy constructor copies the
 * address fields and stamps the current time. The parcel format is the superclass data followed by
 * mTime.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "JBTNaviHistroy")
public class JBTNaviHistroy extends JBTAddress {
    @Column(name = "mTime")
    private long mTime;

    /**
     * mTime stays 0 until setTime is called.
     */
    public JBTNaviHistroy() {
    }

    /**
     * Copies name, coordinates, distance, address, city and id. The time records when this entry
     * was built, not when the address was created.
     */
    public JBTNaviHistroy(JBTAddress address) {
        setName(address.getName());
        setLat(address.getLat());
        setLng(address.getLng());
        setDistance(address.getDistance());
        setAddress(address.getAddress());
        setCity(address.getCity());
        setId(address.getId());
        setTime(System.currentTimeMillis());
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: superclass fields first, then mTime.
     * Changing only one side makes reads return the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mTime);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected JBTNaviHistroy(Parcel in) {
        super(in);
        this.mTime = in.readLong();
    }

    public static final Parcelable.Creator<JBTNaviHistroy> CREATOR = new Parcelable.Creator<JBTNaviHistroy>() {
        @Override
        public JBTNaviHistroy createFromParcel(Parcel source) {
            return new JBTNaviHistroy(source);
        }

        @Override
        public JBTNaviHistroy[] newArray(int size) {
            return new JBTNaviHistroy[size];
        }
    };
}
