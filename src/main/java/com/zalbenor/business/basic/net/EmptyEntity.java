package com.zalbenor.business.basic.net;

import java.io.Serializable;

/**
 * 空实体类
 */
public final class EmptyEntity implements Serializable {
}
