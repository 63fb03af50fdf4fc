/*
 * Declares an interface with no members, so implementers must provide nothing.
 */
package mam.reader.ilibrary.localdb

interface BookReadingModelDAO {
}
