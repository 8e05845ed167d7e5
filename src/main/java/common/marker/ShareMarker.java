/*
 * Declares an empty interface with no methods for share-related types to implement.
 */
package common.marker;

public interface ShareMarker {
	
	
}
