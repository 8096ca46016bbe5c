/*
 * Groups modem statistics readers as inner classes of one holder, each extending StatsParaBase and
 * handing a numeric id to it. A public getter logs the call, calls updateData for a subscription,
 * and then returns either the raw mBuf or fields that parseData decoded from it. The decoding
 * readers take fields strictly in sequence, so the order of their getByte, getShort, getInt and
 * getFloat calls fixes the record layout they expect. Fields start at 0xFFFF or -1, and each read
 * is passed that same value. Because these are non-static inner classes, every reader needs a
 * HydraDataManager instance to be created.
 */
package com.xiaomi.mirilhook;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HydraDataManager {

	/**
	 * The only reader the holder creates itself; any other reader must be built with an outer
	 * instance, as in holder.new ModemStatsLteCellInfo().
	 */
	public ModemStatsCafiSnsInfo ModemStatsCafiSnsInfo = new ModemStatsCafiSnsInfo();

	/**
	 * Decodes a version byte, two ints and a float ratio, in that order, and exposes the last
	 * three through getters that each refresh before reading.
	 */
	public class ModemStatsLteMacUlTransportBlock extends StatsParaBase {

		private int mVer = 0xFFFF;
		private int mPhrInd = 0xFFFF;
		private int mBsrLcg3 = 0xFFFF;
		private float mFullSchedulingSubframeRatio = (float) -1;

		/**
		 * Scratch value kept between parses; it is used only to round the ratio.
		 */
		BigDecimal mBd = null;

		public ModemStatsLteMacUlTransportBlock() {
			super(114);
		}

		@Override
		protected void parseData(int sub) {

			// The version is only logged; the getters expose the other three values.
			mVer = getByte(0xFFFF);
			mPhrInd = getInt(0xFFFF);
			mBsrLcg3 = getInt(0xFFFF);
			// The float is converted exactly and rounded to two decimals, half up, so 0.125f
			// becomes 0.13 and 0.5f stays 0.5.
			mBd = new BigDecimal((float)getFloat((float) -1));
			mFullSchedulingSubframeRatio = mBd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mPhrInd = " + mPhrInd +
					", mBsrLcg3 = " + mBsrLcg3 +
					", mFullSchedulingSubframeRatio = " + mFullSchedulingSubframeRatio);
		}

		public int getLtePhrInd(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			// A raw 255 is mapped to 0xFFFF, so 255 returns 65535 while 3 returns 3; every other
			// value passes through unchanged.
			return (255 == mPhrInd ? 0xFFFF: mPhrInd);
		}

		public int getLteBsrLcg3(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			return mBsrLcg3;
		}

		public float getLteFullSchSfnRatio(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			return mFullSchedulingSubframeRatio;
		}
	}

	/**
	 * Decodes nothing: after refreshing subscription 0 it returns the base class's mBuf object
	 * itself, and no copy is made here.
	 */
	public class ModemStatsLteImsSipMessageList extends StatsParaBase {

		public ModemStatsLteImsSipMessageList() {
			super(173);
		}

		public ByteBuffer getLteImsSipMessageList() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteImsSipMessageForDfsList extends StatsParaBase {

		public ModemStatsLteImsSipMessageForDfsList() {
			super(227);
		}

		public ByteBuffer getLteImsSipMessageForDfsList() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteImsRtpPacketLossList extends StatsParaBase {

		public ModemStatsLteImsRtpPacketLossList() {
			super(172);
		}

		public ByteBuffer getLteImsRtpPacketLossList() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteFullSchList extends StatsParaBase {

		public ModemStatsLteFullSchList() {
			super(155);
		}

		/**
		 * Refreshes the subscription given by the caller, unlike the raw getters that fix it at 0.
		 */
		public ByteBuffer getLteFullSchList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteFullSchInfo extends StatsParaBase {

		public ModemStatsLteFullSchInfo() {
			super(149);
		}

		public ByteBuffer getLteFullSchInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteEventThresholdValueInfo extends StatsParaBase {

		public ModemStatsLteEventThresholdValueInfo() {
			super(240);
		}

		/**
		 * Replaces the base fetch so that only getData runs; mBuf stays raw and no parseData step
		 * decodes fields from it.
		 */
		@Override
		public void getAndParseData(int sub) {

			getData(sub);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mBuf = " + mBuf);
		}

		public ByteBuffer getLteEventThresholdValueInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteDataSceneInfo extends StatsParaBase {

		public ModemStatsLteDataSceneInfo() {
			super(213);
		}

		public ByteBuffer getLteDataSceneInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteChannelInfo extends StatsParaBase {

		public ModemStatsLteChannelInfo() {
			super(246);
		}

		public ByteBuffer getLteChannelInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Decodes twelve cell fields in a fixed read order, but only the band is exposed through a
	 * getter.
	 */
	public class ModemStatsLteCellInfo extends StatsParaBase {

		private int mVer = 0xFFFF;
		private int mMcc = 0xFFFF;
		private int mMnc = 0xFFFF;
		private int mTac = 0xFFFF;
		private int mCgi = -1;
		private int mPci = 0xFFFF;
		private int mBand = 0xFFFF;
		private int mDlEarfcn = -1;
		private int mDlBw = 0xFFFF;
		private int mUlEarfcn = -1;
		private int mUlBw = 0xFFFF;
		private int mAc = 0xFFFF;

		public ModemStatsLteCellInfo() {
			super(129);
		}

		@Override
		protected void parseData(int sub) {

			// Each read is given the value its field starts with. The sequence of byte, three
			// shorts, int, short, int, int, byte, int, byte, byte must match the record, because
			// reordering shifts every later field.
			mVer = getByte(0xFFFF);
			mMcc = getShort(0xFFFF);
			mMnc = getShort(0xFFFF);
			mTac = getShort(0xFFFF);
			mCgi = getInt(-1);
			mPci = getShort(0xFFFF);
			mBand = getInt(0xFFFF);
			mDlEarfcn = getInt(-1);
			mDlBw = getByte(0xFFFF);
			mUlEarfcn = getInt(-1);
			mUlBw = getByte(0xFFFF);
			mAc = getByte(0xFFFF);

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mMcc = " + mMcc +
					", mMnc = " + mMnc + ", mTac = " + mTac +
					", mCgi = " + mCgi + ", mPci = " + mPci +
					", mBand = " + mBand + ", mDlEarfcn = " + mDlEarfcn +
					", mDlBw = " + mDlBw + ", mUlEarfcn = " + mUlEarfcn +
					", mUlBw = " + mUlBw + ", mAc = " + mAc);
		}

		/**
		 * Refreshes the given subscription and then returns mBand, which holds 0xFFFF until the
		 * first parse.
		 */
		public int getLteBand(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBand;
		}
	}

	public class ModemStatsLteBlerAbnormalPList extends StatsParaBase {

		public ModemStatsLteBlerAbnormalPList() {
			super(154);
		}

		public ByteBuffer getLteBlerAbnormalPList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteBlerAbnormalInfo extends StatsParaBase {

		public ModemStatsLteBlerAbnormalInfo() {
			super(151);
		}

		public ByteBuffer getLteBlerAbnormalInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteBlerAbnormalCList extends StatsParaBase {

		public ModemStatsLteBlerAbnormalCList() {
			super(153);
		}

		public ByteBuffer getLteBlerAbnormalCList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteAndNr5gBandwidthInfo extends StatsParaBase {

		public ModemStatsLteAndNr5gBandwidthInfo() {
			super(244);
		}

		public ByteBuffer getLteAndNr5gBandwidthInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteAiDataInfo extends StatsParaBase {

		public ModemStatsLteAiDataInfo() {
			super(238);
		}

		public ByteBuffer getLteAiDataInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * Fetches and decodes in one override instead of using parseData, keeping the serving cell
	 * values and the strongest neighbour.
	 */
	public class ModemStatsLTEMl1CellMeasResult extends StatsParaBase {

		private int mVer = 0xFFFF;
		private float mRsrpSrv = (float) 0xFFFF;
		private float mRsrqSrv = (float) 0xFFFF;
		private int mPci = 0xFFFF;
		private float mRsrpNeib = (float) 0xFFFF;
		private float mRsrqNeib = (float) 0xFFFF;

		public ModemStatsLTEMl1CellMeasResult() {
			// Passes no id to the base; the value 161 is given to getData at fetch time instead.
			super();
		}

		@Override
		protected void getAndParseData(int sub) {

			getData(sub, 161);

			// Masking keeps the result in 0..255, so a value returned as -1 becomes 255; the pci
			// mask likewise gives 0..65535.
			mVer = getByte(0xFFFF) & 0xFF;
			// count includes the serving entry read below, so the loop handles count - 1
			// neighbours. For example, count 3 runs with count 3 and then 2, reading two entries,
			// while a count of 0 or 1 reads none.
			int count = getByte(0xFFFF) & 0xFF;
			// skipped, not kept
			getInt(0xFFFF);
			mPci = getShort(0xFFFF) & 0xFFFF;

			mRsrpSrv = (float) getFloat((float) 0xFFFF);
			mRsrqSrv = (float) getFloat((float) 0xFFFF);
			// Reset on every parse so that a record with no neighbours cannot keep values from an
			// earlier record.
			mRsrpNeib = (float) 0xFFFF;
			mRsrqNeib = (float) 0xFFFF;

			// keep the neighbour entry with the highest RSRP
			for (; count > 1; count--) {
				// Each neighbour entry repeats the serving layout, so an int and a short are
				// consumed without being kept before the two floats.
				getInt(0xFFFF);
				getShort(0xFFFF);

				float rsrp = (float) getFloat((float) 0xFFFF);
				float rsrq = (float) getFloat((float) 0xFFFF);

				// The first neighbour is taken as is while the sentinel remains; later ones
				// replace it only when strictly stronger, so ties keep the earlier entry.
				if((float)0xFFFF == mRsrpNeib) {
					mRsrpNeib = rsrp;
					mRsrqNeib = rsrq;
				} else {
					if(rsrp > mRsrpNeib) {
						mRsrpNeib = rsrp;
						mRsrqNeib = rsrq;
					}
				}
			}

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mRsrpSrv = " + mRsrpSrv +
					", mRsrqSrv = " + mRsrqSrv + ", mRsrpNeib = " + mRsrpNeib +
					", mRsrqNeib = " + mRsrqNeib);
		}

		public ByteBuffer getLTEBestNbrMeasInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			// Nine bytes: a leading zero byte, then two four-byte floats, RSRP before RSRQ.
			ByteBuffer tmpBuf = ByteBuffer.allocate(9);
			tmpBuf.order(ByteOrder.nativeOrder());
			tmpBuf.put((byte)0);
			tmpBuf.putFloat(mRsrpNeib);
			tmpBuf.putFloat(mRsrqNeib);
			// Wrapping the backing array gives a buffer at position 0 with limit 9, ready to read;
			// wrap defaults to big-endian, so native order is set again.
			ByteBuffer buf = ByteBuffer.wrap(tmpBuf.array());
			buf.order(ByteOrder.nativeOrder());
			return buf;
		}
	}

	public class ModemStatsImsSipMessageInfo extends StatsParaBase {

		public ModemStatsImsSipMessageInfo() {
			super(207);
		}

		public ByteBuffer getImsSipMessageInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Reads the first three bytes of the record as version, codec type and frame type.
	 */
	public class ModemStatsImsRtpSnAndPayload extends StatsParaBase {

		private int mVer = 0xFFFF;
		private int mCodecType = -1;
		private int mFrameType = -1;

		public ModemStatsImsRtpSnAndPayload() {
			super(136);
		}

		@Override
		protected void parseData(int sub) {

			mVer = getByte(0xFFFF);
			mCodecType = getByte(0xFFFF);
			mFrameType = getByte(0xFFFF);

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mCodecType = " + mCodecType +
					", mFrameType = " + mFrameType);
		}

		public int getImsCodecType(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			// Refreshes subscription 0 whatever sub is passed; getImsFrameType does the same.
			updateData(0);
			return mCodecType;
		}

		public int getImsFrameType(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mFrameType;
		}
	}

	/**
	 * Like the event threshold reader, overrides the fetch so that mBuf is only filled and logged,
	 * never decoded.
	 */
	public class ModemStatsGameAiInfo extends StatsParaBase {

		public ModemStatsGameAiInfo() {
			super(259);
		}

		@Override
		public void getAndParseData(int sub) {

			getData(sub);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mBuf = " + mBuf);
		}

		public ByteBuffer getGameAiInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * This and the remaining readers refresh the subscription given to them and return mBuf
	 * unchanged.
	 */
	public class ModemStatsFbrxForPowerErrCodeList extends StatsParaBase {

		public ModemStatsFbrxForPowerErrCodeList() {
			super(358);
		}

		public ByteBuffer getFbrxForPowerErrCodeList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsCallEndInfoList extends StatsParaBase {

		public ModemStatsCallEndInfoList() {
			super(365);
		}

		public ByteBuffer getCallEndInfoList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsCallEndInfo extends StatsParaBase {

		public ModemStatsCallEndInfo() {
			super(345);
		}

		public ByteBuffer getCallEndInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * This is the type of the field the holder instantiates when it is constructed.
	 */
	public class ModemStatsCafiSnsInfo extends StatsParaBase {

		public ModemStatsCafiSnsInfo() {
			super(357);
		}

		public ByteBuffer getCafiSnsInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsBorderModeInfo extends StatsParaBase {

		public ModemStatsBorderModeInfo() {
			super(355);
		}

		public ByteBuffer getBorderModeInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsAirportModeInfo extends StatsParaBase {

		public ModemStatsAirportModeInfo() {
			super(356);
		}

		public ByteBuffer getAirportModeInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * Raw reader whose getter refreshes the given subscription before returning mBuf.
	 */
	public class ModemStats6RXInfo extends StatsParaBase {

		public ModemStats6RXInfo() {
			super(268);
		}

		public ByteBuffer get6RXInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * Raw reader whose getter refreshes the given subscription before returning mBuf.
	 */
	public class ModemStats380Info extends StatsParaBase {

		public ModemStats380Info() {
			super(329);
		}

		public ByteBuffer get380Info(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}
}
