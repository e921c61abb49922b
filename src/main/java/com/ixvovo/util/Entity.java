package com.ixvovo.util;

/**
 * Something a result can refer to: the key of the entity, holder and role maps, printed with
 * toString().
 */
public interface Entity {
}
