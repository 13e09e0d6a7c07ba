package cn.melveren.tvbusiness.goods.apibean;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable bean for one spec and its options keyed by spec_value_id; the snake_case field
 * names are the keys Gson writes into the item's spec list.
 */
public class ASpecBean implements Serializable {

    private String show_type;
    private String spec_id;
    private String spec_name;
    private Map<String, AOptionBean> option;

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setOption(Map<String, AOptionBean> option) {
        this.option = option;
    }
}
