/*
 * Holds one contact record as 26 string fields and lets it travel inside a Bundle or Intent
 * through Android's Parcelable mechanism. writeToParcel flattens the fields into a Parcel one
 * after another. The Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence to rebuild an equal object. The two lists of calls must stay in lockstep. The getters
 * and setters only read or replace single fields and play no part in parceling.
 */
package cn.ixsario.ZHXY.ui.communication.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通讯录中的一个人，放进搜索页的Bundle
 */
public class ConstactsInfoEntity implements Parcelable {
    /**
     * Every value is kept as a String, including times, ids and age, so no numeric parsing happens
     * here. Any field may be null, and Parcel.writeString and readString carry null through as
     * null.
     */
    private String address, institutionId, createTime, lastUpdateTime, modifyPerson, comment, id, code, name, phone, contact, password, sex, head, nick, custodyType, departId, classId, area, signature, date, bcId, type, token, age, jobTitle;

    /**
     * Builds an empty entity with all fields null, to be filled through the setters before it is
     * parceled.
     */
    public ConstactsInfoEntity() {
    }

    /**
     * Rebuilds an entity from a Parcel produced by writeToParcel. Parcel strings carry no names,
     * so each readString takes whatever string was written at that position.
     */
    protected ConstactsInfoEntity(Parcel in) {
        // The read order must match writeToParcel exactly. If a field is added, removed or moved
        // in only one of the two lists, every later field gets its neighbour's value: dropping
        // code from the writes alone would put the name into code and the phone into name.
        address = in.readString();
        institutionId = in.readString();
        createTime = in.readString();
        lastUpdateTime = in.readString();
        modifyPerson = in.readString();
        comment = in.readString();
        id = in.readString();
        code = in.readString();
        name = in.readString();
        phone = in.readString();
        contact = in.readString();
        password = in.readString();
        sex = in.readString();
        head = in.readString();
        nick = in.readString();
        custodyType = in.readString();
        departId = in.readString();
        classId = in.readString();
        area = in.readString();
        signature = in.readString();
        date = in.readString();
        bcId = in.readString();
        type = in.readString();
        token = in.readString();
        age = in.readString();
        jobTitle = in.readString();
    }

    /**
     * Android needs this public static CREATOR to unparcel the type. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ConstactsInfoEntity> CREATOR = new Creator<ConstactsInfoEntity>() {
        @Override
        public ConstactsInfoEntity createFromParcel(Parcel in) {
            // Each call builds a new object from the Parcel data, so later changes to it do not
            // reach the entity that was written.
            return new ConstactsInfoEntity(in);
        }

        @Override
        public ConstactsInfoEntity[] newArray(int size) {
            return new ConstactsInfoEntity[size];
        }
    };

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 26 fields in declaration order. The flags are ignored, since plain strings need
     * no special handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in the Parcel
        // constructor.
        dest.writeString(address);
        dest.writeString(institutionId);
        dest.writeString(createTime);
        dest.writeString(lastUpdateTime);
        dest.writeString(modifyPerson);
        dest.writeString(comment);
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(contact);
        dest.writeString(password);
        dest.writeString(sex);
        dest.writeString(head);
        dest.writeString(nick);
        dest.writeString(custodyType);
        dest.writeString(departId);
        dest.writeString(classId);
        dest.writeString(area);
        dest.writeString(signature);
        dest.writeString(date);
        dest.writeString(bcId);
        dest.writeString(type);
        dest.writeString(token);
        dest.writeString(age);
        dest.writeString(jobTitle);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getModifyPerson() {
        return modifyPerson;
    }

    public void setModifyPerson(String modifyPerson) {
        this.modifyPerson = modifyPerson;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCustodyType() {
        return custodyType;
    }

    public void setCustodyType(String custodyType) {
        this.custodyType = custodyType;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
}
