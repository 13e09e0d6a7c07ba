package cn.melveren.tvbusiness.goods.apibean;

import java.io.Serializable;

/**
 * Serializable bean for one option of a spec; the snake_case field names mirror the JSON keys used
 * by the goods API. All fields are Strings and default to null until set.
 */
public class AOptionBean implements Serializable {

    /**
     * @return The private_spec_value_id
     */
    public String getPrivate_spec_value_id() {
        return private_spec_value_id;
    }

    /**
     * @param private_spec_value_id The private_spec_value_id
     */
    public void setPrivate_spec_value_id(String private_spec_value_id) {
        this.private_spec_value_id = private_spec_value_id;
    }

    /**
     * @return The spec_value
     */
    public String getSpec_value() {
        return spec_value;
    }

    /**
     * @param spec_value The spec_value
     */
    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    /**
     * @return The spec_value_id
     */
    public String getSpec_value_id() {
        return spec_value_id;
    }

    /**
     * @param spec_value_id The spec_value_id
     */
    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }

    /**
     * @return The spec_image
     */
    public String getSpec_image() {
        return spec_image;
    }

    /**
     * @param spec_image The spec_image
     */
    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    /**
     * @return The spec_image_url
     */
    public String getSpec_image_url() {
        return spec_image_url;
    }

    /**
     * @param spec_image_url The spec_image_url
     */
    public void setSpec_image_url(String spec_image_url) {
        this.spec_image_url = spec_image_url;
    }

    /**
     * The declared field names are kept in snake_case, matching the getters, so code that maps
     * fields by name finds the same keys.
     */
    private String private_spec_value_id;
    private String spec_value;
    private String spec_value_id;
    private String spec_image;
    private String spec_image_url;
}
