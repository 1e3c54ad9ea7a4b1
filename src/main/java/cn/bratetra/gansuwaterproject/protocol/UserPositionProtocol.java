/*
 * Holds one position entry as strings plus fkCategoryId, a primitive int that reads 0 when unset.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class UserPositionProtocol {

    public String id;
    public String categoryName;
    public int fkCategoryId;
    public String name;
    public String code;
    public String value;
    public String type;
}
