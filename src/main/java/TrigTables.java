/**
 * Provides integer trigonometry: sine and cosine lookups by whole degree, angle wrapping into
 * 0..359, a conversion from an x-y vector to a degree, and a vector length estimate without square
 * roots. normalizeAngle and addAngles keep angle sums in the degree range the tables cover.
 * angleOf and approxMagnitude together give a vector's direction and length using only int
 * arithmetic.
 */
public final class TrigTables {

    // table containing the sine values (scaled by 1024) for angles 0-359
    public int[] sineTable = {0,18,36,54,71,89,107,125,143,160,178,195,213,230,248,265,282,299,316,333,350,367,384,400,416,
    433,449,465,481,496,512,527,543,558,573,587,602,616,630,644,658,672,685,698,711,724,737,749,761,
    773,784,796,807,818,828,839,849,859,868,878,887,896,904,912,920,928,935,943,949,956,962,968,974,
    979,984,989,994,998,1002,1005,1008,1011,1014,1016,1018,1020,1022,1023,1023,1024,1024,1024,1023,
    1023,1022,1020,1018,1016,1014,1011,1008,1005,1002,998,994,989,984,979,974,968,962,956,949,943,935,
    928,920,912,904,896,887,878,868,859,849,839,828,818,807,796,784,773,761,749,737,724,711,698,685,672,
    658,644,630,616,602,587,573,558,543,527,512,496,481,465,449,433,416,400,384,367,350,333,316,299,282,265,
    248,230,213,195,178,160,143,125,107,89,71,54,36,18,0,-18,-36,-54,-71,-89,-107,-125,-143,-160,-178,-195,
    -213,-230,-248,-265,-282,-299,-316,-333,-350,-367,-384,-400,-416,-433,-449,-465,-481,-496,-512,-527,-543,-558,-573,
    -587,-602,-616,-630,-644,-658,-672,-685,-698,-711,-724,-737,-749,-761,-773,-784,-796,-807,-818,-828,-839,-849,
    -859,-868,-878,-887,-896,-904,-912,-920,-928,-935,-943,-949,-956,-962,-968,-974,-979,-984,-989,-994,-998,-1002,
    -1005,-1008,-1011,-1014,-1016,-1018,-1020,-1022,-1023,-1023,-1024,-1024,-1024,-1023,-1023,-1022,-1020,-1018,-1016,
    -1014,-1011,-1008,-1005,-1002,-998,-994,-989,-984,-979,-974,-968,-962,-956,-949,-943,-935,-928,-920,-912,-904,
    -896,-887,-878,-868,-859,-849,-839,-828,-818,-807,-796,-784,-773,-761,-749,-737,-724,-711,-698,-685,-672,-658,
    -644,-630,-616,-602,-587,-573,-558,-543,-527,-512,-496,-481,-465,-449,-433,-416,-400,-384,-367,-350,-333,-316,
    -299,-282,-265,-248,-230,-213,-195,-178,-160,-143,-125,-107,-89,-71,-54,-36,-18};


    // table containing the cosine values (scaled by 1024) for angles 0-359
    public int[] cosineTable = {1024,1024,1023,1023,1022,1020,1018,1016,1014,1011,1008,1005,1002,998,994,989,984,
    979,974,968,962,956,949,943,935,928,920,912,904,896,887,878,868,859,849,839,828,818,807,796,784,773,
    761,749,737,724,711,698,685,672,658,644,630,616,602,587,573,558,543,527,512,496,481,465,449,433,
    416,400,384,367,350,333,316,299,282,265,248,230,213,195,178,160,143,125,107,89,71,54,36,18,0,
    -18,-36,-54,-71,-89,-107,-125,-143,-160,-178,-195,-213,-230,-248,-265,-282,-299,-316,-333,-350,-367,
    -384,-400,-416,-433,-449,-465,-481,-496,-512,-527,-543,-558,-573,-587,-602,-616,-630,-644,-658,-672,
    -685,-698,-711,-724,-737,-749,-761,-773,-784,-796,-807,-818,-828,-839,-849,-859,-868,-878,-887,-896,
    -904,-912,-920,-928,-935,-943,-949,-956,-962,-968,-974,-979,-984,-989,-994,-998,-1002,-1005,-1008,
    -1011,-1014,-1016,-1018,-1020,-1022,-1023,-1023,-1024,-1024,-1024,-1023,-1023,-1022,-1020,-1018,-1016,
    -1014,-1011,-1008,-1005,-1002,-998,-994,-989,-984,-979,-974,-968,-962,-956,-949,-943,-935,-928,
    -920,-912,-904,-896,-887,-878,-868,-859,-849,-839,-828,-818,-807,-796,-784,-773,-761,-749,-737,
    -724,-711,-698,-685,-672,-658,-644,-630,-616,-602,-587,-573,-558,-543,-527,-512,-496,-481,-465,
    -449,-433,-416,-400,-384,-367,-350,-333,-316,-299,-282,-265,-248,-230,-213,-195,-178,-160,-143,
    -125,-107,-89,-71,-54,-36,-18,0,18,36,54,71,89,107,125,143,160,178,195,213,230,248,265,
    282,299,316,333,350,367,384,400,416,433,449,465,481,496,512,527,543,558,573,587,602,
    616,630,644,658,672,685,698,711,724,737,749,761,773,784,796,807,818,828,839,849,
    859,868,878,887,896,904,912,920,928,935,943,949,956,962,968,974,979,984,989,994,
    998,1002,1005,1008,1011,1014,1016,1018,1020,1022,1023,1023,1024};
	
	
	public static int normalizeAngle(int _angle)
	{
		// A single correction of 360 is applied, so the result lands in 0..359 only for inputs in
		// -360..719; for example, -30 becomes 330 and 400 becomes 40.
		int _ang = _angle;
		// Only one of the two tests can hold, so testing the input rather than the working copy
		// gives the same result.
		if(_angle < 0)
		{
			_ang += 360;
		}
		if(_angle > 359)
		{
			_ang -= 360;
		}
		return _ang;
	}
	
	
	public final int addAngles(int _angle1, int _angle2)
	{
		// Two angles already in 0..359 sum to at most 718, which stays within the range that a
		// single 360 correction can wrap, so 300 plus 100 gives 40.
		return normalizeAngle(_angle1 + _angle2);
		
	}

/**
 *angleOf bir x-y koordinatı alır ve bunu açıya çevirir
 */
	public final int angleOf(int _x, int _y)
	{
		int angle = 999; // error if left at 999
		int max = (Math.abs(_x) >= Math.abs(_y)) ? Math.abs(_x) : Math.abs(_y);
		// Dividing by max rescales the vector so its larger component becomes ±45 and the smaller
		// one keeps its proportion, truncated toward zero. For (30, -15) this gives xn = 45 and yn
		// = -22.
		if (max == 0) max = 1; // (0, 0) reaches the trivial case below instead of dividing by zero
		int divisor = 45; // 45 degree steps for accuracy (don't increase b/c formulas)
		int xn = (_x*divisor)/max; // x and y are normalized to integer range -45 to 45
		int yn = (_y*divisor)/max;
		// handle trivial cases
		if(xn == 0 && yn == 0) angle = 0;
		// Vectors lying on an axis are assigned directly, because the ratio formulas below divide
		// by the component that would be zero.
		if(xn == 0 && yn <  0) angle = 270;
		if(xn == 0 && yn >  0) angle = 90;
		if(xn >  0 && yn == 0) angle = 0;
		if(xn <  0 && yn == 0) angle = 180;
		// handle reflexives
		if(xn > 0 && yn < 0){
			// Each quadrant divides by whichever component is ±45, giving the angle linearly in
			// the component ratio rather than by arctangent. Continuing (30, -15): -22*45/45 = -22
			// gives 338, where the exact angle would be about 333.
			if((yn*divisor)/xn >=  -45 && (yn*divisor)/xn < 0)    angle = 360 + (yn*divisor)/xn;
			else if((-xn*divisor)/yn >  0 && (-xn*divisor)/yn <=  45) angle = 270 + (-xn*divisor)/yn;	
		} else if(xn > 0 && yn > 0){
			if((yn*divisor)/xn >  0 && (yn*divisor)/xn <=  45)    angle = (yn*divisor)/xn;
			else if((xn*divisor)/yn >  0 && (xn*divisor)/yn <=  45)   angle = 90 - (xn*divisor)/yn;
		} else if(xn < 0 && yn < 0){
			// Both components are negative here: xn = -45 and yn = -20 give 200, while yn = -45
			// and xn = -20 give 250.
			if((-yn*divisor)/xn >=  -45 && (-yn*divisor)/xn <0)   angle = 180 - (-yn*divisor)/xn;
			else if((-xn*divisor)/yn >=  -45 && (-xn*divisor)/yn < 0)  angle = 270 + (-xn*divisor)/yn;
		} else if(xn < 0 && yn > 0){
			// Here xn is negative and yn positive: xn = -45 and yn = 20 give 160, while yn = 45
			// and xn = -20 give 110.
			if((-yn*divisor)/xn >  0 && (-yn*divisor)/xn <=  45)  angle = 180 - (-yn*divisor)/xn;
			else if((xn*divisor)/yn >=  -45 && (xn*divisor)/yn < 0)    angle = 90 - (xn*divisor)/yn;	
		}
		// The result is the raw angle mirrored as 180 minus it. So (10, 0) returns 180, (0, 10)
		// returns 90, (-10, 0) returns 0, and (30, -15) returns 202.
		return normalizeAngle(180 - angle);
	}


 /**
    *  Approximates the length of a vector without a square root.
    *  @param _x2 x component in the Cartesian plane.
    *  @param _y2 y component in the Cartesian plane.
    *  @return the approximate magnitude of the supplied coordinate.
    */
    public static int approxMagnitude(int _x2, int _y2) {
        int x2, y2;
        // The formula works on magnitudes, so the signs of the components do not change the
        // length.
        x2 = _x2 < 0 ? -_x2 : _x2 ;
        y2 = _y2 < 0 ? -_y2 : _y2 ;
        if ( x2 < y2) {
            // The shift terms weigh the larger component by 246/256 and the smaller by 102/256.
            // For (3, 4) that is (984+306)>>8 = 5. The intermediate sum is up to about 348 times
            // the larger component, so inputs above roughly six million overflow int.
            return ( (y2<<8)+(y2<<3)-(y2<<4)-(y2<<1)+(x2<<7)-(x2<<5)+(x2<<3)-(x2<<1))>>8;
        }
        else {
            return ((x2<<8)+(x2<<3)-(x2<<4)-(x2<<1)+(y2<<7)-(y2<<5)+(y2<<3)-(y2<<1))>>8;
        }
    }

}
