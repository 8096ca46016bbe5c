/*
 * Groups small inner classes, each a StatsParaBase subclass bound to one integer passed to the
 * base constructor, that fetch a stats record and return the inherited mBuf ByteBuffer. Every
 * getter runs in the same order: it logs a line built from getCurrentMethodName and
 * getCurrentClassName, calls updateData with a sub-type, then returns mBuf as it stands after that
 * call. The sub-type is either given by the caller or fixed at 0. Some classes also offer
 * getAndParseData, which calls getData first and only then logs, so its log line shows mBuf after
 * the fetch. HydraDataManager itself has no fields, so the classes share nothing through it.
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;

/**
 * Declares no members of its own. The nested classes are not static, so each must be created
 * through an instance of this class, as in manager.new ModemStatsNr5gRlfInfo(), and keeps a hidden
 * reference to that instance.
 */
public class HydraDataManager {
	/**
	 * Pairs getAndParseData with a no-argument getter. The getter always passes sub-type 0 to
	 * updateData. getAndParseData passes the caller's sub-type to getData and returns nothing, so
	 * the buffer has to be read through the getter or mBuf.
	 */
	public class ModemstatsNrTxPowerByChannelInfo extends StatsParaBase {
		public ModemstatsNrTxPowerByChannelInfo() {
			// No two classes in this file pass the same value to super, and each getter relies on
			// the base using this value.
			super(333);
		}

		public void getAndParseData(int subType) {
			// getData runs before the log so that the logged mBuf reflects the buffer after the
			// fetch. Concatenating a ByteBuffer into a string shows its position, limit and
			// capacity, not its bytes, and a null mBuf prints as "null".
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getNrTxPowerByChannelInfo() {
			// Logs before updateData, so unlike getAndParseData this line carries no buffer state,
			// only the method and class names.
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			// Hands back the mBuf reference directly, with no copy made in this method. Caller and
			// instance therefore hold the same object until mBuf is reassigned.
			return mBuf;
		}
	}

	/**
	 * Same shape as the class above, keyed by 332. For example, getAndParseData(1) followed by
	 * getNrPuschTxModeCountInfo() sends 1 to getData and then 0 to updateData, so the two calls
	 * name different sub-types.
	 */
	public class ModemstatsNrPuschTxModeCountInfo extends StatsParaBase {
		public ModemstatsNrPuschTxModeCountInfo() {
			super(332);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getNrPuschTxModeCountInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemstatsNrPdschNumLayersCountInfo extends StatsParaBase {
		public ModemstatsNrPdschNumLayersCountInfo() {
			super(350);
		}

		/**
		 * getData precedes the log here too, so the logged buffer state is the post-fetch one for
		 * sub-type subType.
		 */
		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getNrPdschNumLayersCountInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Follows the getAndParseData-plus-getter pattern, keyed by 300. Its getter is fixed to
	 * sub-type 0 like the others in this group.
	 */
	public class Modemstats6RxCountInfo extends StatsParaBase {
		public Modemstats6RxCountInfo() {
			super(300);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer get6RxCountInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Has no getAndParseData. The getter forwards the caller's sub-type unchanged to updateData
	 * and is the only method this class adds.
	 */
	public class ModemStatsVoiceQualityInfo extends StatsParaBase {
		public ModemStatsVoiceQualityInfo() {
			super(331);
		}

		public ByteBuffer getVoiceQualityInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			// The sub-type is not checked or range-limited here; any int the caller supplies
			// reaches updateData as is.
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsUeOosInfo extends StatsParaBase {
		public ModemStatsUeOosInfo() {
			super(326);
		}

		/**
		 * Same flow as getVoiceQualityInfo: log, updateData with the caller's sub-type, then
		 * return mBuf.
		 */
		public ByteBuffer getUeOosInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsUeNoSaInfo extends StatsParaBase {
		public ModemStatsUeNoSaInfo() {
			super(328);
		}

		/**
		 * The logged line omits subType, so log entries for different sub-types of this call look
		 * identical.
		 */
		public ByteBuffer getUeNoSaInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Unlike the other classes, this one builds extra request bytes. The timestamp goes through
	 * getRequestBytesTimestamp, and the result is passed with the sub-type to the two-argument
	 * updateData overload.
	 */
	public class ModemStatsTestExpendRequest extends StatsParaBase {
		public ModemStatsTestExpendRequest() {
			super(22);
		}

		/**
		 * The timestamp arrives as a Java long, which is signed. How its bits become request bytes
		 * is decided by getRequestBytesTimestamp.
		 */
		public ByteBuffer getTestExpendRequestDataByTimestamp(int subType, long u64_timestamp) {
			// Both inputs are logged before the request, so if updateData throws, the requested
			// sub-type and timestamp are already in the log.
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", timestamp = " + u64_timestamp);
			// getRequestBytesTimestamp runs before updateData as its argument, so an exception
			// there stops the request before updateData is entered.
			updateData(subType, getRequestBytesTimestamp(u64_timestamp));
			return mBuf;
		}
	}


	public class ModemStatsT1SInfo extends StatsParaBase {
		public ModemStatsT1SInfo() {
			super(273);
		}

		public ByteBuffer getT1SInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * 0x00 is the same int as the 0 used by other getters; the hex spelling does not change the
	 * sub-type sent.
	 */
	public class ModemStatsSwitchConfigAndAntennaInfo extends StatsParaBase {
		public ModemStatsSwitchConfigAndAntennaInfo() {
			super(180);
		}

		public ByteBuffer getSwitchConfigAndAntennaInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsStAverageSarInfo extends StatsParaBase {
		public ModemStatsStAverageSarInfo() {
			super(359);
		}

		public ByteBuffer getStAverageSarInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Another getAndParseData pair, keyed by 260. The fetch-then-log order in getAndParseData and
	 * the fixed sub-type 0 in the getter match ModemstatsNrTxPowerByChannelInfo.
	 */
	public class ModemStatsSignalAiInfo extends StatsParaBase {
		public ModemStatsSignalAiInfo() {
			super(260);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getSignalAiInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Keyed by 275, one above ModemStatsRsrpAndSinrInfo's 274. The two classes are otherwise
	 * identical in flow.
	 */
	public class ModemStatsRsrpAndTxPowerInfo extends StatsParaBase {
		public ModemStatsRsrpAndTxPowerInfo() {
			super(275);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getRsrpAndTxPowerInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsRsrpAndSinrInfo extends StatsParaBase {
		public ModemStatsRsrpAndSinrInfo() {
			super(274);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getRsrpAndSinrInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Getter-only class with a fixed sub-type of 0. Callers cannot choose a sub-type through it.
	 */
	public class ModemStatsQmiIndInfo extends StatsParaBase {
		public ModemStatsQmiIndInfo() {
			super(364);
		}

		public ByteBuffer getQmiIndInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00, no caller input. Each call repeats the full log-update-return sequence.
	 */
	public class ModemStatsNsaBandCombInfo extends StatsParaBase {
		public ModemStatsNsaBandCombInfo() {
			super(187);
		}

		public ByteBuffer getNsaBandCombInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNrRssiSigPathInfo extends StatsParaBase {
		public ModemStatsNrRssiSigPathInfo() {
			super(217);
		}

		public ByteBuffer getNrRssiAndSigPathInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNrChannelInfo extends StatsParaBase {
		public ModemStatsNrChannelInfo() {
			super(218);
		}

		public ByteBuffer getNrChannelInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5ghoBandAndRsrpInfo extends StatsParaBase {
		public ModemStatsNr5ghoBandAndRsrpInfo() {
			super(318);
		}

		public ByteBuffer getNr5ghoBandAndRsrpInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gUlBlerInfo extends StatsParaBase {
		public ModemStatsNr5gUlBlerInfo() {
			super(182);
		}

		public ByteBuffer getNr5gUlBlerInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}


	/**
	 * List-style classes from here on mostly take the sub-type from the caller. A call with
	 * subType 2, for instance, logs first and then sends 2 to updateData.
	 */
	public class ModemStatsNr5gTxPowerList extends StatsParaBase {
		public ModemStatsNr5gTxPowerList() {
			super(171);
		}

		public ByteBuffer getNr5gTxPowerList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gTxPowerInfo extends StatsParaBase {
		public ModemStatsNr5gTxPowerInfo() {
			super(176);
		}

		/**
		 * The log line omits subType, so only the returned buffer distinguishes calls for
		 * different sub-types.
		 */
		public ByteBuffer getNr5gTxPowerInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gTimerExpiryList extends StatsParaBase {
		public ModemStatsNr5gTimerExpiryList() {
			super(196);
		}

		public ByteBuffer getNr5gTimerExpiryList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed to sub-type 0x00 like ModemStatsNr5gT3510ExpiryList below. The two differ only in the
	 * key passed to super.
	 */
	public class ModemStatsNr5gT3511ExpiryList extends StatsParaBase {
		public ModemStatsNr5gT3511ExpiryList() {
			super(147);
		}

		public ByteBuffer getNr5gT3511ExpiryList() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gT3510ExpiryList extends StatsParaBase {
		public ModemStatsNr5gT3510ExpiryList() {
			super(2);
		}

		public ByteBuffer getNr5gT3510ExpiryList() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Caller-supplied sub-type, passed through without checks.
	 */
	public class ModemStatsNr5gStaticFeatureCellInfo extends StatsParaBase {
		public ModemStatsNr5gStaticFeatureCellInfo() {
			super(297);
		}

		public ByteBuffer getNr5gStaticFeatureCellInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsSetDubiousCellInfo extends StatsParaBase {
		public ModemStatsNr5gSnsSetDubiousCellInfo() {
			super(258);
		}

		public ByteBuffer getNr5gSnsSetDubiousCellInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsRrcMitigationInfo extends StatsParaBase {
		public ModemStatsNr5gSnsRrcMitigationInfo() {
			super(352);
		}

		public ByteBuffer getNr5gSnsRrcMitigationInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Keyed by 353, next to ModemStatsNr5gSnsDataStallInfoV2's 354. Both forward the caller's
	 * sub-type.
	 */
	public class ModemStatsNr5gSnsInfoV2 extends StatsParaBase {
		public ModemStatsNr5gSnsInfoV2() {
			super(353);
		}

		public ByteBuffer getNr5gSnsInfoV2(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsInfo extends StatsParaBase {
		public ModemStatsNr5gSnsInfo() {
			super(254);
		}

		public ByteBuffer getNr5gSnsInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsDataStallInfoV2 extends StatsParaBase {
		public ModemStatsNr5gSnsDataStallInfoV2() {
			super(354);
		}

		public ByteBuffer getNr5gSnsDataStallInfoV2(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsDataStallInfo extends StatsParaBase {
		public ModemStatsNr5gSnsDataStallInfo() {
			super(256);
		}

		public ByteBuffer getNr5gSnsDataStallInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00.
	 */
	public class ModemStatsNr5gSnsAiInfo extends StatsParaBase {
		public ModemStatsNr5gSnsAiInfo() {
			super(272);
		}

		public ByteBuffer getNr5gSnsAiInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Forwards the caller's sub-type. The log line records only the method and class names.
	 */
	public class ModemStatsNr5gSawAndSawlessTimeStatisticsInfo extends StatsParaBase {
		public ModemStatsNr5gSawAndSawlessTimeStatisticsInfo() {
			super(230);
		}

		public ByteBuffer getNr5gSawAndSawlessTimeStatisticsInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	/**
	 * The three IRAT list classes that follow share one flow and differ only in their keys 200,
	 * 199 and 201.
	 */
	public class ModemStatsNr5gRrcIratReselFromNrList extends StatsParaBase {
		public ModemStatsNr5gRrcIratReselFromNrList() {
			super(200);
		}

		public ByteBuffer getNr5gRrcIratReselFromNrList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	public class ModemStatsNr5gRrcIratRedirFromNrList extends StatsParaBase {
		public ModemStatsNr5gRrcIratRedirFromNrList() {
			super(199);
		}

		public ByteBuffer getNr5gRrcIratRedirFromNrList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	public class ModemStatsNr5gRrcIratHoFromNrList extends StatsParaBase {
		public ModemStatsNr5gRrcIratHoFromNrList() {
			super(201);
		}

		public ByteBuffer getNr5gRrcIratHoFromNrList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gRlfList extends StatsParaBase {
		public ModemStatsNr5gRlfList() {
			super(203);
		}

		public ByteBuffer getNr5gRlfList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00, while ModemStatsNr5gRlfList above takes one from the caller.
	 */
	public class ModemStatsNr5gRlfInfo extends StatsParaBase {
		public ModemStatsNr5gRlfInfo() {
			super(139);
		}

		public ByteBuffer getNr5gRlfInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Passes the caller's sub-type straight to updateData.
	 */
	public class ModemStatsNr5gRfBandAndAntennaNumberInfo extends StatsParaBase {
		public ModemStatsNr5gRfBandAndAntennaNumberInfo() {
			super(205);
		}

		public ByteBuffer getNr5gRfBandAndAntennaNumberInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gReselThresholdInfo extends StatsParaBase {
		public ModemStatsNr5gReselThresholdInfo() {
			super(315);
		}

		public ByteBuffer getNr5gReselThresholdInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gReselBandAndRsrpInfo extends StatsParaBase {
		public ModemStatsNr5gReselBandAndRsrpInfo() {
			super(317);
		}

		public ByteBuffer getNr5gReselBandAndRsrpInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00. Keyed by 337, distinct from ModemStatsNr5gRachFailInfo's 140.
	 */
	public class ModemStatsNr5gRachFailRateInfo extends StatsParaBase {
		public ModemStatsNr5gRachFailRateInfo() {
			super(337);
		}

		public ByteBuffer getNr5gRachFailRateInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gRachFailInfo extends StatsParaBase {
		public ModemStatsNr5gRachFailInfo() {
			super(140);
		}

		public ByteBuffer getNr5gRachFailInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}


	/**
	 * Caller-chosen sub-type. The PDCP UL and DL list classes are keyed by 169 and 167.
	 */
	public class ModemStatsNr5gPdcpUlDataList extends StatsParaBase {
		public ModemStatsNr5gPdcpUlDataList() {
			super(169);
		}

		public ByteBuffer getNr5gPdcpUlDataList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gPdcpDlDataList extends StatsParaBase {
		public ModemStatsNr5gPdcpDlDataList() {
			super(167);
		}

		public ByteBuffer getNr5gPdcpDlDataList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00. Like every getter here, it returns mBuf after updateData without
	 * inspecting or validating its contents.
	 */
	public class ModemStatsNr5gNasRejectList extends StatsParaBase {
		public ModemStatsNr5gNasRejectList() {
			super(144);
		}

		public ByteBuffer getNr5gNasRejectList() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}
}
