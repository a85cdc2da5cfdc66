/* Stand-in for a remote type of the maker's library that no registry serves: an empty type. */
package i4;

public interface j_2 {
}
