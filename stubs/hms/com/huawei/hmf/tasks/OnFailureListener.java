/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * Only the members the analytics SDK calls; Huawei services answer "not available" here.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
