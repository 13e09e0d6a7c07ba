/*
 * Holds one spec option's ids, name and image as strings. It has the same five fields as
 * AOptionBean, but it does not implement Serializable, so it cannot be written out inside a
 * serialized bean.
 */
package cn.melveren.tvbusiness.goods.pbean;

public class SpecOptionBean{

    /**
     * private_spec_value_id	私有属性值ID
     * spec_value	属性值名称
     * spec_image	ID
     * spec_image_url	属性值对应图片地址
     */
    private String private_spec_value_id;
    /**
     * This is the option's display text. It is kept as given, including null or duplicates of
     * another option.
     */
    private String spec_value;
    private String spec_value_id; // 服务器端的属性ID 删除属性或服务器端属性 ，而有些可能是用户自己录入的 可能没有这个值
    /**
     * This is the image id on the server side, while spec_image_url holds the address the image is
     * loaded from. Nothing here checks that the two stay consistent.
     */
    private String spec_image;//  服务器端的 图片ID
    private String spec_image_url;

    public String getPrivate_spec_value_id() {
        return private_spec_value_id;
    }

    public void setPrivate_spec_value_id(String private_spec_value_id) {
        this.private_spec_value_id = private_spec_value_id;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }

    public String getSpec_image() {
        return spec_image;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    public String getSpec_image_url() {
        return spec_image_url;
    }

    public void setSpec_image_url(String spec_image_url) {
        this.spec_image_url = spec_image_url;
    }
}
