package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class KynBean5 implements Serializable {

    public KynBean5() {
    }

    private String taskStageName;
    private String taskTypeName;
    private String taskName;
    private String reason;

    public String getTaskStageName() {
        return taskStageName;
    }

    public void setTaskStageName(String taskStageName) {
        this.taskStageName = taskStageName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Why the task was given (shown in its own row when present).
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
