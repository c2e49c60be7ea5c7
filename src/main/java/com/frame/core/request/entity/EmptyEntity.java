package com.frame.core.request.entity;

import java.io.Serializable;

/**
 * Marker returned for empty or non-JSON bodies; ResponseFlowable.response delivers it as null.
 */
public final class EmptyEntity implements Serializable{
}
