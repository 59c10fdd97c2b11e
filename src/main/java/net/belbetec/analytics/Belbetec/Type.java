/*
 * Value kinds that GsonHelper infers when turning strings into JSON.
 */
package net.belbetec.analytics.Belbetec;

enum Type {
    STRING, DOUBLE, INT, NULL, BOOLEAN
}
