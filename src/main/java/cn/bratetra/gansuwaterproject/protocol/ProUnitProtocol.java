/*
 * Holds a project's two unit lists, each element Parcelable so it can pass through an Android
 * Parcel. Each bean writes its eight string fields as one String array. Its CREATOR reads that
 * array back by position. The order in writeToParcel and the indices in createFromParcel must
 * match exactly, or fields silently land in the wrong slot.
 */
package cn.bratetra.gansuwaterproject.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProUnitProtocol {

    public List<ConstUnitBean> constUnit;
    public List<SuperUnitBean> superUnit;

    /**
     * Non-static inner class: every instance needs an enclosing ProUnitProtocol, which is why the
     * CREATOR builds a fresh outer object.
     */
    public class ConstUnitBean implements Parcelable {

        public String projId;
        public String id;
        public String unitConst;
        public String contact;
        public String contractMount;
        public String phone;
        public String constContract;
        public String constContent;

        @Override
        public int describeContents() {
            // Returning 0 declares that the parceled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Array order is the parcel layout: projId is index 0 and constContent is index 7.
            // Null fields are fine, since Parcel writes each string with its own null marker.
            dest.writeStringArray(new String[]{projId, id, unitConst, contact, contractMount, phone, constContract, constContent});
        }

        public static final Creator<ConstUnitBean> CREATOR = new Creator<ConstUnitBean>() {
            @Override
            public ConstUnitBean createFromParcel(Parcel in) {
                // Index i must be the field at position i in writeToParcel; for example, values[4]
                // is contractMount, the fifth element written.
                String[] values = in.createStringArray();
                // The new outer ProUnitProtocol exists only to host the inner bean; its lists stay
                // null.
                ConstUnitBean bean = new ProUnitProtocol().new ConstUnitBean();
                bean.projId = values[0];
                bean.id = values[1];
                bean.unitConst = values[2];
                bean.contact = values[3];
                bean.contractMount = values[4];
                bean.phone = values[5];
                bean.constContract = values[6];
                bean.constContent = values[7];
                return bean;
            }

            @Override
            public ConstUnitBean[] newArray(int size) {
                // Lets Android allocate typed arrays of this bean; every slot starts null.
                return new ConstUnitBean[size];
            }
        };

    }

    /**
     * Same scheme as ConstUnitBean: eight strings written as one array and read back by index.
     */
    public class SuperUnitBean implements Parcelable {

        public String projId;
        public String id;
        public String superContact;
        public String superUnit;
        public String superPhone;
        public String superContent;
        public String superRules;
        public String mount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order fixes the indices read below: superContact is index 2 and mount is index
            // 7.
            dest.writeStringArray(new String[]{projId, id, superContact, superUnit, superPhone, superContent, superRules, mount});
        }

        public static final Creator<SuperUnitBean> CREATOR = new Creator<SuperUnitBean>() {
            @Override
            public SuperUnitBean createFromParcel(Parcel in) {
                String[] values = in.createStringArray();
                // Inner class again, so a fresh outer instance is needed to construct the bean.
                SuperUnitBean bean = new ProUnitProtocol().new SuperUnitBean();
                bean.projId = values[0];
                bean.id = values[1];
                bean.superContact = values[2];
                bean.superUnit = values[3];
                bean.superPhone = values[4];
                bean.superContent = values[5];
                bean.superRules = values[6];
                bean.mount = values[7];
                return bean;
            }

            @Override
            public SuperUnitBean[] newArray(int size) {
                return new SuperUnitBean[size];
            }
        };

    }
}
