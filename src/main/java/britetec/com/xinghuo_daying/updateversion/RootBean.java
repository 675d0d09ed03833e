/*
 * Holds one VersionBean in its dataInfo property.
 */
package britetec.com.xinghuo_daying.updateversion;

public class RootBean {
    private VersionBean dataInfo;

    public VersionBean getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(VersionBean dataInfo) {
        this.dataInfo = dataInfo;
    }
}
