// Stand-in for LiteOrm (com.litesuits.orm), not served by Maven Central: how a primary key gets
// its value. AUTO_INCREMENT: SQLite assigns it on insert when the field holds 0.
package com.litesuits.orm.db.enums;

public enum AssignType {
    AUTO_INCREMENT
}
