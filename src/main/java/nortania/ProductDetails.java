/*
 * Describes the running build: its versions, product id, release and build dates, build number,
 * optional notes and the isEap flag.
 */
package nortania;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Version and build of the running product.
 */
public interface ProductDetails
{
	@NotNull
	String getVersion();

	@NotNull
	String getProductId();

	Date getReleaseDate();

	Integer getBuildNumber();

	@Nullable
	String getNotes();

	@NotNull
	String getReleaseVersion();

	boolean isEap();

	@NotNull
	Date getBuildDate();
}
