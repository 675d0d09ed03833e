/*
 * Holds one child entry as public fields for a multi-type list adapter; getItemType always returns
 * 1, separating it from WrongList rows, which return 0.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 描述:  错题查询二级子目录
 */
public class WrongChild implements MultiItemEntity,Serializable {
    public String id;
    public String num;
    public String name;
    public String examId;
    public String questionType;
    public int index;

    @Override
    public int getItemType() {
        return 1;
    }
}
