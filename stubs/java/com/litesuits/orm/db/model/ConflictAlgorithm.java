// Stand-in for LiteOrm (com.litesuits.orm), not served by Maven Central: the SQLite conflict
// clause used by an update. Replace: a row that conflicts on a unique key is overwritten.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    Replace
}
