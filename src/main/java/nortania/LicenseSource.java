/*
 * Configures the shared license base for this product. A null-checked factory builds the instance
 * with a dedicated "nortania.license" log channel. The subclass supplies two hooks: the list of
 * key entries and a test that decides whether a given license key is accepted.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LicenseSource extends LicenseBase
{
	/**
	 * Rejects a null file or null details with IllegalArgumentException, reporting argument index
	 * "0" or "1" respectively. The constructor is private, so this factory is the only way to
	 * create an instance.
	 */
	public static LicenseBase create(@NotNull File licenseFile, @NotNull ProductDetails details)
	{
		if (licenseFile == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		if (details == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"1"}));
		}
		return new LicenseSource(licenseFile, details);
	}

	private LicenseSource(@NotNull File licenseFile, ProductDetails details)
	{
		// The super call comes first, as Java requires, so the base class receives the file before
		// the null check below runs.
		super(licenseFile, details, LogChannels.get("nortania.license"));
		if (licenseFile == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
	}

	/**
	 * Returns a new list on each call, holding exactly two KeyEntry objects. Each entry pairs two
	 * fixed strings with two flags: the first entry has true, false and the second has false,
	 * false. The strings are used exactly as written.
	 */
	@Override
	protected List createKeyEntries()
	{
		List keys = new ArrayList();

		keys.add(new KeyEntry("87d-E8Ydi-Onvc1-XmKcg-qVQ3l-iS3oa-epqye-yq3f5-9DjYk-0YpjX-<jI4j-mvx2z-wll>j-WqqdQ-7hwYr-FIFF9-80pbX-oh6oi-1Wgiq-fQG9p-6<b9>-9e9RR-qgo3n-wO37k-zo1Av-mQgYl-BBz1X-z5FXr-TAX7z-aIcuT-DP5k1-g>1A2-0h<9x-DUiA2-xQmdd-Djw4A-OIsWm-k071s-bmocY-Ez27V-edipF-RoM40-nVX<r-O3nm1-PqVyk-<y8lK-rAFJa-VHcLT-fkIaU-VMu<N-6HsPV-HUPaU-l4bL3-ewjpw-npmVV-9<tWj-FjY0C-ICh9r-tXTRd-YG6zC-ccs4f-mBG8D-GEB6K-is6xL-hvj0Z-uDYIF-4mBQH-N<zi2-mbfuN-o0X5j-ojwjE-LlPFg-dKO1l-JNmr4-AnV8u-fJYYm-7hxe<-sCtc2-ravrD-DfTcS-NEcfi-QXBk6-JirM9-uVQUt-jk8RD-jR<fI-4qNOH-xr3S1-bgaZT-JiC9I-xLToO-vVEfQ-mtjWi-8M1Bf->I5Zb-oW8sW-YTT9n-gbzGE-1Ou7h-oX0sJ-vLyNM-NvRbD-kDIWd-N1hzA-G<ueF-QPaLi-Z8ylU-TOKar-am8bk-5K<4>-eRe90-BZF5X-tBYAm-gjcx3-WQzGa-PCQLq-qj0xJ-bMhTv-wDXCL-ecg3z-yMPO5-W7R21-XXr78-RiaMV-5gHIu-8q2qe-l4pBT-yN9vR-26qKJ-5JXqi-6iTh<-pg<vj-U<xWY-Kv45x-P2B5R-YULnu-BdG0l", "2m-3pta9-3Wip3-hH3G>-DA3y8-ISDXT-k3rwo-Xuu<8-HtuVY-JC<bh-IVONU-8uO58-<QRW9-AnENa-<Q02k-2ovHS-uOylV-M5frW-NxKpw-8h5dV-kymyA-1FSLZ-HhOuq-7Un2e-pk<VI-Zt7I>-rE6b5-VmYQF-Q<yFU-KDErb-fB9jH-WFmFJ-OHp1x-iPLDL-gGSUi-8Rr4m-hrsWT-uj2Rg-qZHWJ-Bm0fM-vZrXR-Fcj9c-5IXen-hSxyN-l2nCJ-QzK>W-9MgRE-OwASF-VKLYz-yoe5B-O7TjZ-GeOV>-ChYOy->Pr1u-g8iRs-2bqHG-oVGh9-CqZ53-l8Em7-Yo2vf-qsvyx-hePbO-FgcpI-AlJmI-<2b0v-OWI9K-wuo8k-jXbaS-glnW5", true, false));

		keys.add(new KeyEntry("AaWp-NN7VH-P1J0N-8Oc4L-V>CTN-10ia0-KXOB2-WJhlh-qmPL", "286-HWyPZ-c9sgR-Ivgc5-8<<N", false, false));

		return keys;
	}

	/**
	 * A null key is rejected with IllegalArgumentException before any comparison takes place.
	 */
	@Override
	protected boolean isAcceptedKey(@NotNull LicenseKey key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"}));
		}
		String t = key.getText();
		// Only exact, case-sensitive equality with the one fixed string returns true. If getText
		// returns null, equals yields false.
		return "Kb-gHpoR-wb>eI-3mze9-A5LLz-ayX6b-9IxrG-Ocu1Z-ZR7gj".equals(t);
	}
}
