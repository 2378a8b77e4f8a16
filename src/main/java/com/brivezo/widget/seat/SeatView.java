/*
 * Draws a cinema-style seat grid from a list of seats, lets the user pan by dragging, zoom by
 * pinching, and tap seats to select or deselect them, and keeps the chosen seats in a list.
 * setData indexes the seats by their "row-col" key, sets the row and column counts and computes
 * the smallest scale at which the whole grid fits. onDraw clamps scale and offsets, works out the
 * on-screen origin drawX/drawY (centering a grid smaller than the view), draws pre-scaled bitmaps
 * per seat status and adds dashed middle lines. onTouchEvent changes offsetX/offsetY/scale and
 * maps a tap back to a cell through the drawX/drawY stored by the last draw, so taps only resolve
 * after a draw. Selection is capped by a global maximum, lover seats are picked as pairs, rows
 * must not be left with a lone free seat, and the listener hears of each tap on a seat.
 */
package com.brivezo.widget.seat;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.brivezo.app.MovieApp;
import com.brivezo.lib.special.movie.R;
import com.brivezo.log.Log;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.NumberUtil;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatView extends View{

	/**
	 * Loads every seat bitmap by drawable name; seatHeight is taken from the available-seat
	 * image's aspect ratio, so that drawable must exist for construction to finish.
	 */
	public SeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Hardware layer for the frequent redraws during pan and zoom on API levels above
		// Honeycomb.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

		Resources res = context.getResources();

		lockedSeatImage = loadBitmap(res, "ic_seat_single_locked");
		selectedSeatImage = loadBitmap(res, "ic_seat_single_selected");
		handicapSeatImage = loadBitmap(res, "ic_seat_single_handicap");
		availableSeatImage = loadBitmap(res, "ic_seat_single_available");

		loverAvailableLeftImage = loadBitmap(res, "ic_seat_lover_available_l");
		loverAvailableRightImage = loadBitmap(res, "ic_seat_lover_available_r");

		loverLockedLeftImage = loadBitmap(res, "ic_seat_lover_locked_l");
		loverLockedRightImage = loadBitmap(res, "ic_seat_lover_locked_r");

		loverSelectedLeftImage = loadBitmap(res, "ic_seat_lover_selected_l");
		loverSelectedRightImage = loadBitmap(res, "ic_seat_lover_selected_r");

		seatWidth = ResourceUtil.dp2px(this.context, 40);
		// Keeps the image ratio: a 40dp width of, say, 120px with a 60x54 image gives 120 * 54 /
		// 60 = 108px of height.
		seatHeight = seatWidth * availableSeatImage.getHeight() / availableSeatImage.getWidth();

		// Adds anti-aliasing and bitmap filtering to every draw made after onDraw installs this
		// filter on the canvas.
		drawFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		//画虚线相关初始化
		//间隔大小(实线和空白处长度)
		int interval = ResourceUtil.dp2px(context, 2);
		//虚线画笔
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(ResourceUtil.dp2px(this.context, 1));
		linePaint.setColor(Color.argb(255, 0x88, 0x88, 0x88));
		// Equal dash and gap lengths of interval pixels, with a phase of 1.
		linePaint.setPathEffect(new DashPathEffect(new float[] {interval, interval}, 1));
		rowLinePath = new Path();
		columnLinePath = new Path();

		selectable = true;
		scale = 1f;
		offsetY = 0f;
		offsetX = 0f;

		// minScale is still 0 here, so the scaled bitmaps are built at scale 1, i.e. full seat
		// size.
		updateScaledBitmaps();
	}


	public SeatView(Context context) {
		this(context, null);
	}

	/**
	 * Resolves the drawable by name at runtime; returns null when no such drawable exists, which
	 * scaleBitmap and drawBitmapSafely both tolerate.
	 */
	private Bitmap loadBitmap(Resources res, String name){
		int id = res.getIdentifier(name, "drawable", getContext().getPackageName());
		return id == 0 ? null : BitmapFactory.decodeResource(res, id);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		invalidate();
		requestLayout();
	}

	/**
	 * Size used by setData in place of the measured view size when both values are nonzero, so it
	 * has to be set before setData to take effect.
	 */
	public void setDimens(int width, int height) {
		designWidth = width;
		designHeight = height;
	}

	/**
	 * 返回selectedSeats
	 * */
	public List<Seat> getSelectedSeat() {
		// Lazily creates the list, so callers always get a list, even after onDraw has set the
		// field to null.
		if (selectedSeats == null) {
			selectedSeats = new ArrayList<>();
		}
		return selectedSeats;
	}

	/**
	 * 获得当前已选座位数
	 * */
	public int getSelectSeatCount() {
		return selectedSeats == null ? 0 : selectedSeats.size();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		// scale == -1 marks a grid whose fitting scale could not be computed in setData because
		// the view was too small; the first draw with a view over 200px each way computes it.
		if (scale == -1 && rowCount != 0 && columnCount != 0 && width > 200 && height > 200) {
			computeMinScale(width, height);
			updateScaledBitmaps();
		}

		/**
		 * seats数据更新过,有有效座位,重新绘制并制定初始缩放大小和pos
		 * */
		if (rowCount != 0 && scale!= -1) {
			canvas.setDrawFilter(drawFilter);

			if (selectedSeats == null) {
				selectedSeats = new ArrayList<>();
			}

			// Keeps scale within [minScale, 1] before any offset math.
			clampScale();

			// Offsets are clamped to [viewSize - gridSize, 0]; with a view 1000 wide and a grid
			// 1600 wide, offsetX stays in [-600, 0]. When the grid is narrower, the minimum is
			// positive and the second check pulls the offset back to 0.
			float minOffsetX = getWidth() - seatWidth * scale * columnCount;
			if(offsetX < minOffsetX){
				offsetX = minOffsetX;
			}
			if (offsetX > 0) {
				offsetX = 0;
			}

			float minOffsetY = getHeight() - seatHeight * scale * rowCount;
			if(offsetY < minOffsetY){
				offsetY = minOffsetY;
			}
			if (offsetY > 0) {
				offsetY = 0;
			}

			//居中线
			int halfColumnCount = columnCount / 2;
			int halfRowCount = rowCount / 2;
			float xMiddle = -1;
			float yMiddle = -1;

			// Centers a grid narrower than the view: width 1000, grid 800, offsetX 0 gives drawX =
			// (1000 - 800) / 2 = 100.
			if (offsetX + seatWidth * scale * columnCount < width) {
				drawX = (width - (offsetX + seatWidth * scale * columnCount)) / 2f + offsetX;
			}else{
				drawX = offsetX;
			}

			if (offsetY + seatHeight * scale * rowCount < height) {
				drawY = (height - (offsetY + seatHeight * scale * rowCount)) / 2f + offsetY;
			}else{
				drawY = offsetY;
			}
			// The unshifted top of the grid, used later to start the vertical line at the first
			// occupied row.
			float startDrawY = drawY;
			// Smallest row number found among all seats, including bad seats.
			int minRowSeatExist = -1;

			Log.e("test", "------ currentX: " + offsetX +  ", currentY: " + offsetY);
			Log.e("test", "------ drawx: " + drawX + ", drawy: " + drawY );

			canvas.save();
			// Draw seats
			int size = seats.size();
			float realSeatWidth = seatWidth * scale;
			float realSeatHeight = seatHeight * scale;

			for(int i = 0; i < size; i++) {
				Seat seat = seats.get(i);

				int c = seat.getGraphCol();
				int r = seat.getGraphRow();
				int x;
				int y;
				if (minRowSeatExist == -1) {
					minRowSeatExist = r;
				}
				if (minRowSeatExist > r) {
					minRowSeatExist = r;
				}

				// 避免除法产生小数位，造成绘制坐标不准确
				x = (int)(drawX + realSeatWidth * (c - 1));
				y = (int)(drawY + realSeatHeight * (r - 1));

				// The middle lines go through the first seat found in column columnCount / 2 + 1
				// and row rowCount / 2 + 1; for 9 columns that is column 5. If no seat sits in
				// that column or row the value stays -1 and no lines are drawn.
				if(xMiddle == -1 && c == halfColumnCount + 1){
					xMiddle = x;
				}
				if(yMiddle == -1 && r == halfRowCount + 1){
					yMiddle = y;
				}

				// Bad seats still count toward the middle lines and the first row, but get no
				// bitmap.
				if (seat.isBadSeat()) {
					continue;
				}

				// Lover seats are drawn as left and right halves; the right half is shifted one
				// pixel left so the two halves meet.
				if (seat.isLover()) {
					if (seat.getSeatStatus() == STATUS_AVAILABLE) {
						if (seat.isLoverL()) {
							drawBitmapSafely(canvas, scaledLoverAvailableLeft, x, y);
						} else {
							drawBitmapSafely(canvas, scaledLoverAvailableRight, x - 1, y); // HACK 绘制位置微调
						}
					} else if (seat.getSeatStatus() == STATUS_SELECTED) {
						if (seat.isLoverL()) {
							drawBitmapSafely(canvas, scaledLoverSelectedLeft, x, y);
						} else {
							drawBitmapSafely(canvas, scaledLoverSelectedRight, x - 1, y);// HACK 绘制位置微调
						}
					} else if (seat.getSeatStatus() == STATUS_LOCKED) {
						if (seat.isLoverL()) {
							drawBitmapSafely(canvas, scaledLoverLockedLeft, x, y);
						} else {
							drawBitmapSafely(canvas, scaledLoverLockedRight, x - 1, y);// HACK 绘制位置微调
						}
					}
				} else {
					if (seat.getSeatStatus() == STATUS_AVAILABLE) {
						if (seat.getSeatType() == TYPE_HANDICAP) {
							drawBitmapSafely(canvas, scaledHandicapSeat, x, y);
						} else {
							drawBitmapSafely(canvas, scaledAvailableSeat, x, y);
						}
					} else if (seat.getSeatStatus() == STATUS_LOCKED) {
						drawBitmapSafely(canvas, scaledLockedSeat, x, y);
					} else if (seat.getSeatStatus() == STATUS_SELECTED) {
						drawBitmapSafely(canvas, scaledSelectedSeat, x, y);
					}
				}
			}
			canvas.restore();
			// Both middle positions must be strictly positive, so a middle on the view's left or
			// top edge also skips the lines.
			if(xMiddle > 0 && yMiddle > 0){
				float realRowLineLength = seatWidth * scale * columnCount;
				// The vertical line covers only the rows from the first occupied row down to the
				// last row.
				float realColumnLineLength = seatHeight * scale * (rowCount - minRowSeatExist + 1);
				boolean isScreenMoreThanVerticalDownDragDistance = realColumnLineLength < this.getHeight();
				boolean isScreenMoreThanHorizontalLeftDragDistance = realRowLineLength < this.getWidth();

				// Each line is capped at the view size once the grid is larger than the view.
				realRowLineLength = isScreenMoreThanHorizontalLeftDragDistance ? realRowLineLength : this.getWidth();
				realColumnLineLength = isScreenMoreThanVerticalDownDragDistance ? realColumnLineLength : this.getHeight();

				// 屏幕高度还未完全覆盖时，需要将竖线从首排座位开始绘制（而不是从屏幕顶部）
				float startY = isScreenMoreThanVerticalDownDragDistance ? ((minRowSeatExist - 1) * realSeatHeight + startDrawY) : 0;

				rowLinePath.reset();
				rowLinePath.moveTo(0, yMiddle);
				rowLinePath.lineTo(realRowLineLength, yMiddle);
				canvas.drawPath(rowLinePath, linePaint);

				columnLinePath.reset();
				columnLinePath.moveTo(xMiddle, startY);
				columnLinePath.lineTo(xMiddle, startY + realColumnLineLength);
				canvas.drawPath(columnLinePath, linePaint);
			}
		}else{
			// With no rows or a pending scale the selection list is dropped; getSelectedSeat and
			// clearSelectedSeats recreate an empty one.
			selectedSeats = null;
		}
	}

	/**
	 * Skips null bitmaps, which occur when a drawable name did not resolve.
	 */
	private static void drawBitmapSafely(Canvas canvas, Bitmap bitmap, int x, int y) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, null);
		}
	}

	/**
	 * The upper bound is applied first, so when minScale exceeds 1 the result is minScale.
	 */
	private void clampScale() {
		if(scale > 1){
			scale = 1;
		}
		if(scale < minScale){
			scale = minScale;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masks off the pointer index so ACTION_POINTER_DOWN/UP are matched for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The down time gates moves, the down point is used for drag slop, tap distance
				// and pinch center, and lastMovePoint is the base for drag deltas.
				touchDownTime = System.currentTimeMillis();
				touchDownPoint.set(event.getX(), event.getY());
				this.lastMovePoint.set(event.getX(), event.getY());
				touchMode = TOUCH_MODE_DRAG;
				Log.i(TAG, "action down mode = " + touchMode);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// 设置第二个按下点的坐标
				secondPointerPoint.set(event.getX(1), event.getY(1));
				// 计算两点的直线间距.
				pinchStartDistance = calcPinchDistance(event);
				// Scales during the pinch are relative to the scale at the moment the second
				// finger touched.
				pinchStartScale = scale;
				lastScale = scale;
				// Fingers 10px apart or closer do not start a zoom; the gesture stays in drag
				// mode.
				if (pinchStartDistance > 10) {
					// 设置为缩放状态
					touchMode = TOUCH_MODE_ZOOM;
					Log.i(TAG, "action down mode = " + touchMode);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// 按下事件超过50ms表示可能是拖曳手势
				if(System.currentTimeMillis() - touchDownTime > 50) {
					float x = event.getX();
					float y = event.getY();
					if (touchMode == TOUCH_MODE_DRAG) {

						if (!isDragging) {
							// A drag only starts once the finger has moved more than 10px on
							// either axis from the down point.
							if (Math.abs(x - touchDownPoint.x) > 10 || Math.abs(y - touchDownPoint.y) > 10) {
								isDragging = true;
							}
						}

						if (isDragging) {
							Log.i(TAG, "mode:" + touchMode + " currentX=" + offsetX + " currentY=" + offsetY);
							// The 1.02 factor moves the grid slightly farther than the finger;
							// bounds are enforced later in onDraw.
							offsetX += (x - lastMovePoint.x) * 1.02f;
							offsetY += (y - lastMovePoint.y) * 1.02f;
							this.lastMovePoint.set(x, y);
							postInvalidate();
						}
					} else if (touchMode == TOUCH_MODE_ZOOM) {
						pinchDistance = calcPinchDistance(event);
						if (pinchDistance > 10f) {
							// Scale follows the finger spread: starting 200px apart at scale 0.5
							// and now 300px apart gives 300 / 200 * 0.5 = 0.75, then clamped.
							scale = pinchDistance / pinchStartDistance * pinchStartScale;
							clampScale();
							Log.i(TAG, "mode:" + touchMode + " scale=" + scale);

							if (scale != lastScale) {
								// The pinch center comes from the first down point and the second
								// finger's down point, not from the current finger positions.
								float pinchXCenter = (touchDownPoint.x + secondPointerPoint.x) / 2;
								float pinchYCenter = (touchDownPoint.y + secondPointerPoint.y) / 2;
								float currentX = offsetX;
								float currentY = offsetY;
								// Keeps the pinch center fixed on screen: center 500, offset 0 and
								// scale 0.5 to 0.75 give offsetX = 500 - 500 * 1.5 = -250.
								offsetX = pinchXCenter - (pinchXCenter - currentX) * scale / lastScale;
								offsetY = pinchYCenter - (pinchYCenter - currentY) * scale / lastScale;

								// Bitmaps are re-created on each changed pinch step so they match
								// the new seat size.
								updateScaledBitmaps();
								postInvalidate();
								lastScale = scale;
							}
						}
					}
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Lifting either finger of a pinch ends all movement until the next ACTION_DOWN.
				touchMode = TOUCH_MODE_INIT;
				break;

			case MotionEvent.ACTION_UP:

				isDragging = false;
				// Squared distance; a tap must end within about 14px (sqrt 200) of where it began.
				double distance = Math.pow(touchDownPoint.x - event.getX(), 2) + Math.pow(touchDownPoint.y - event.getY(), 2);

				if(selectable && distance < 200) {
					// Inverse of the drawing formula: x 190, drawX 100, seat width 40 at scale 1
					// gives (90 / 40) + 1 = column 3.
					int col = (int) ((event.getX() - drawX) / seatWidth / scale) + 1;
					int row = (int) ((event.getY() - drawY) / seatHeight / scale) + 1;
					if(col <= columnCount && col > 0 && row <= rowCount && row > 0){
						Log.i(TAG, "ACTION_UP, row: " + row + " ,col: " + col);

						// The tapped cell is looked up in the same "row-col" text form used for
						// seatsByKey.
						String seatKey = row + "-" + col;
						Seat chooseSeat = seatsByKey.get(seatKey);
						if(chooseSeat != null){
							// Deselecting a lover seat also deselects its partner in the
							// neighbouring column.
							if (chooseSeat.isSelected()) { // 已被选中, 取消选座
								Log.i(TAG, "booked seat, call cancelbook");
								chooseSeat.cancelSelected();
								selectedSeats.remove(chooseSeat);

								boolean chooseSeatIsLover = chooseSeat.isLover();

								if (chooseSeatIsLover) {
									boolean chooseseatIsL = chooseSeat.isLoverL();
									int chooseRow = chooseSeat.getGraphRow();
									int chooseCol = chooseSeat.getGraphCol();
									// The partner is to the right of a left half and to the left
									// of a right half.
									int otherseatCol = chooseseatIsL ? chooseCol + 1 : chooseCol - 1;
									Seat otherSeat = seatsByKey.get(chooseRow + "-" + otherseatCol);
									if (otherSeat != null && otherSeat.isSelected()) {
										otherSeat.cancelSelected();
										selectedSeats.remove(otherSeat);
									}
								}

								// 非情侣座取消后需验证是否留下单个座位
								if (!chooseSeatIsLover && !checkSeatChooseAvailable()) {
									ToastUtil.showShort(context, "亲，请不要留下单个座位哦～");
									chooseSeat.selectSeat();
									selectedSeats.add(chooseSeat);
								}

							} else {// 否则, 定位点选择有效, 触发绘制
								/*判断座位是否可选*/
								if (chooseSeat.isSelectable()) {
									// Count before this tap, used both for the maximum check and
									// to animate only on the first pick.
									int seatSelectedCount = CollectionUtil.size(selectedSeats);

									// 选座数目是否已达到上限
									if (seatSelectedCount < MovieApp.sMaxSeatSelectedCount) {
										chooseSeat.selectSeat();
										selectedSeats.add(chooseSeat);

										if (chooseSeat.isLover()) {
											boolean chooseseatIsL = chooseSeat.isLoverL();
											int chooseRow = chooseSeat.getGraphRow();
											int chooseCol = chooseSeat.getGraphCol();
											int otherseatCol = chooseseatIsL ? chooseCol + 1 : chooseCol - 1;
											Seat otherSeat = seatsByKey.get(chooseRow + "-" + otherseatCol);
											int curCount = CollectionUtil.size(selectedSeats);
											// After adding the first half, reaching the maximum
											// means there is no room for the partner, so the first
											// half is undone; with a maximum of 4 and three
											// chosen, the count becomes 4 and the pick is
											// reverted.
											if (curCount >= MovieApp.sMaxSeatSelectedCount) {
												String message = TextUtil.formatString(context, R.string.msg_seat_view_max_count, String.valueOf(MovieApp.sMaxSeatSelectedCount));
												ToastUtil.showShort(context, message);

												chooseSeat.cancelSelected();
												selectedSeats.remove(chooseSeat);
											} else if (otherSeat != null && otherSeat.isSelectable()) {
												otherSeat.selectSeat();
												selectedSeats.add(otherSeat);
												if (seatSelectedCount == 0) {
													animateToSeat(row, col);
												}

												Log.i("book new seat, key: " + seatKey);
											}

										} else {
											// The seat is selected tentatively first so the row
											// check sees it, then reverted if it would strand a
											// seat.
											boolean checkSeatChooseAvail = checkSeatChooseAvailable();
											if (checkSeatChooseAvail) {
												if (seatSelectedCount == 0) {
													animateToSeat(row, col);
												}

												Log.i("book new seat, key: " + seatKey);
											} else {
												ToastUtil.showShort(context, "亲，请不要留下单个座位哦～");
												chooseSeat.cancelSelected();
												selectedSeats.remove(chooseSeat);
											}
										}
									} else {
										String message = TextUtil.formatString(context, R.string.msg_seat_view_max_count, String.valueOf(MovieApp.sMaxSeatSelectedCount));
										ToastUtil.showShort(context, message);
									}

								}
							}

							// Called after any tap on an existing seat, whether or not the
							// selection changed.
							if (listener != null) {
								listener.updateSelectedSeatInfo();
							}
						}
					}
					postInvalidate();
				}
				// Every finger release resets the mode, including after drags.
				touchMode = TOUCH_MODE_INIT;
				break;
		}
		return true;
	}

	/**
	 * Animates scale up to 1 while holding the tapped seat's center in place and then pushing that
	 * seat fully into view.
	 */
	private void animateToSeat(final int row, final int col) {
		if (scale == DEFAULT_SEAT_SINGLE_SCALE) {
			return;
		}

		final float startScale = scale;

		// 100ms per 0.5 of scale change, at least 150ms: from scale 0.4 this gives 120ms, raised
		// to 150ms.
		long animDuration = (long) Math.abs((DEFAULT_SEAT_SINGLE_SCALE - scale) / 0.5 * 100);
		if (animDuration < MIN_ANIM_DURATION) {
			animDuration = MIN_ANIM_DURATION;
		}

		ValueAnimator anim = ValueAnimator.ofFloat(scale, DEFAULT_SEAT_SINGLE_SCALE);
		anim.setDuration(animDuration);

		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			// Tracks the previous frame's scale for this animation only, separate from the pinch
			// field of the same name.
			float lastScale = startScale;

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				scale = (Float) animation.getAnimatedValue();
				if (row <= 0 || col <= 0) {
					//无有效行列时不需要进行定位
					updateScaledBitmaps();
					postInvalidate();
					return;
				}

				float cx = offsetX;
				float cy = offsetY;
				// Shifting by the seat center times the scale change keeps that center fixed:
				// column 3, seat width 40 and scale 0.6 to 0.7 give cx -= 40 * 2.5 * 0.1 = 10.
				cx -= seatWidth * (col - 0.5f) * (scale - lastScale);
				cy -= seatHeight * (row - 0.5f) * (scale - lastScale);
				float realSeatWidth = seatWidth * scale;
				float realSeatHeight = seatHeight * scale;

				float seatStartX = cx + realSeatWidth * (col - 1);
				float seatEndX = seatStartX + realSeatWidth;

				float seatStartY = cy + realSeatHeight * (row - 1);
				float seatEndY = seatStartY + realSeatHeight;

				// Snaps the seat to the top or bottom edge when it crosses one; the bottom check
				// runs second, so it wins when the seat is taller than the view.
				if(seatStartY < 0){
					cy = 0 - realSeatHeight * (row - 1);
				}
				if(getHeight() > 0 && seatEndY > getHeight()){
					cy = getHeight() - realSeatHeight * row;
				}

				if(seatStartX < 0){
					cx = 0 - realSeatWidth * (col - 1);
				}
				if(getWidth() > 0 && seatEndX > getWidth()){
					cx = getWidth() - realSeatWidth * col;
				}

				offsetX = cx;
				offsetY = cy;
				lastScale = scale;

				Log.e("test", "======= cx: " + cx + ", cy: " + cy + ", scale: " + scale
						+ ", col: " + col + ", row: " + row);
				updateScaledBitmaps();
				postInvalidate();
			}
		});
		anim.setTarget(this);
		anim.start();
	}

	@SuppressLint("FloatMath")
	private static float calcPinchDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	//定义 根据scale设置bitmap的大小
	final void updateScaledBitmaps() {
		float adjustedScale = scale > 1 ? 1 : scale;
		adjustedScale = adjustedScale > minScale ? adjustedScale : minScale;
		final int bitmapWidth = (int) (seatWidth * adjustedScale);
		final int bitmapHeight = (int) (seatHeight * adjustedScale);

		scaledAvailableSeat = scaleBitmap(availableSeatImage, bitmapWidth, bitmapHeight);
		scaledLockedSeat = scaleBitmap(lockedSeatImage, bitmapWidth, bitmapHeight);
		scaledSelectedSeat = scaleBitmap(selectedSeatImage, bitmapWidth, bitmapHeight);
		scaledHandicapSeat = scaleBitmap(handicapSeatImage, bitmapWidth, bitmapHeight);

		scaledLoverAvailableLeft = scaleBitmap(loverAvailableLeftImage, bitmapWidth, bitmapHeight);
		scaledLoverAvailableRight = scaleBitmap(loverAvailableRightImage, bitmapWidth, bitmapHeight);
		scaledLoverLockedLeft = scaleBitmap(loverLockedLeftImage, bitmapWidth, bitmapHeight);
		scaledLoverLockedRight = scaleBitmap(loverLockedRightImage, bitmapWidth, bitmapHeight);
		scaledLoverSelectedLeft = scaleBitmap(loverSelectedLeftImage, bitmapWidth, bitmapHeight);
		scaledLoverSelectedRight = scaleBitmap(loverSelectedRightImage, bitmapWidth, bitmapHeight);
	}

	private static Bitmap scaleBitmap(Bitmap original, int width, int height) {
		// Scales without bitmap filtering; the draw filter set in onDraw smooths the drawing
		// instead.
		return original != null ? Bitmap.createScaledBitmap(original, width, height, false) : null;

	}

	/**
	 * Replaces the seat list, clears the current selection, builds the key map and sets the grid
	 * size, then computes the fitting scale or marks it pending with -1.
	 */
	public void setData(List<Seat> seats) {
		if (seats == null) {
			this.seats = new ArrayList<>();
		} else {
			this.seats = seats;
		}
		if (selectedSeats != null) {
			selectedSeats.clear();
		}
		seatsByKey = new HashMap<>();
		int colMax = 0;
		int rowMax = 0;
		int colMin = Integer.MAX_VALUE;
		int rowMin = Integer.MAX_VALUE;
		int size = CollectionUtil.size(this.seats);

		for (int i = 0; i < size; i++) {
			Seat seat = this.seats.get(i);
			if(seat.getGraphCol() > colMax){
				colMax = seat.getGraphCol();
			}
			if(seat.getGraphRow() > rowMax){
				rowMax = seat.getGraphRow();
			}
			if(seat.getGraphCol() < colMin){
				colMin = seat.getGraphCol();
			}
			rowMin = seat.getGraphRow() < rowMin ? seat.getGraphRow() : rowMin;
		}
		// A 0 row or column means 0-based input: every seat is shifted by one in place and the
		// maxima follow, so columns 0..9 become 1..10 and columnCount is 10.
		if (colMin == 0 || rowMin == 0) {

			if (!this.seats.isEmpty()) {

				for (int i = 0; i < size; i++) {
					Seat seat = this.seats.get(i);
					int col = seat.getGraphCol();
					int row = seat.getGraphRow();
					seat.setGraphCol(col + 1);
					seat.setGraphRow(row + 1);
					seatsByKey.put(seat.getSeatKey(), seat);

				}
				colMax++;
				rowMax++;
			}

		} else {
			// For 1-based input the counts are the maxima, not max - min + 1, so leading empty
			// rows or columns still take space; an empty list also lands here and adds nothing.
			for (int i = 0; i < size; i++) {
				Seat seat = this.seats.get(i);
				seatsByKey.put(seat.getSeatKey(), seat);
			}
		}
		this.rowCount = rowMax;
		this.columnCount = colMax;
		// A scale is computed now only if a design size is set or the view is at least 200px each
		// way; otherwise onDraw computes it later.
		if ((designWidth != 0 && designHeight != 0) || (getWidth() >= 200 && getHeight() >= 200)) {
			int viewWidth = designWidth == 0 ? getWidth() : designWidth;
			int viewHeight = designHeight == 0 ? getHeight() : designHeight;

			if (rowCount == 0 || columnCount == 0 || viewWidth < 200 || viewHeight < 200) {
				scale = -1;
			} else {
				computeMinScale(viewWidth, viewHeight);
				updateScaledBitmaps();
			}
		} else {
			scale = -1;
		}

	}

	/*计算能完整显示所有座位的最小缩放比例*/
	private void computeMinScale(int w, int h) {
		// Takes the smaller of the two fit ratios so the whole grid is visible: 1080px over 20
		// columns of 120px is 0.45, 1200px over 15 rows of 100px is 0.8, giving 0.45. It also
		// resets the current scale to that value.
		float fixedMinScaleX = w * 1.0f / columnCount / seatWidth;
		float fixedMinScaleY = h * 1.0f / rowCount / seatHeight;
		minScale = fixedMinScaleX > fixedMinScaleY ? fixedMinScaleY : fixedMinScaleX;
		scale = minScale;
	}

	public List<Seat> getData() {
		return seats;
	}

	/*判断指定座位是否 可达(不留单独座位), 返回true ,为可达*/
	public boolean checkSeatChooseAvailable() {
		if (this.selectedSeats == null || this.selectedSeats.size() <= 0) {
			/*无座位 一定可达*/
			return true;
		}
		SparseArray<int[]> seatMap = new SparseArray<int[]>();
		for (Seat seat : seats) {
			int r = seat.getGraphRow();
			int[] rowList = seatMap.get(r);
			if (rowList == null) {
				rowList = new int[100];
				for (int i = 0; i < rowList.length - 1; i++) {
					rowList[i] = getSeatStatus(r + "-" + i);
				}
				seatMap.put(r, rowList);
			}
		}
		for (int j = 0; j < seatMap.size(); j++) {
			int row = seatMap.keyAt(j);
			boolean isValid = isRowLayoutValid(row);
			if (!isValid) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A key with no seat reports SEAT_STATE_NONE, so row ends and gaps act like walls.
	 */
	private int getSeatStatus(String seatKey) {
		Seat seat = seatsByKey.get(seatKey);
		return seat == null ? Seat.SEAT_STATE_NONE : seat.getSeatStatus();
	}

	/**
	 * Scans columns 0 to 98 for each run of selected seats and checks two cells on each side of
	 * the run.
	 */
	private boolean isRowLayoutValid(int row) {

		for (int col = 0; col < 99; col++) {
			int colStatus = getSeatStatus(row + "-" + col);
			if (colStatus == STATUS_SELECTED) {
				int selectedColStart = col;
				int selectedColEnd = col;
				for (col = col + 1; col < 99; col++) {
					colStatus = getSeatStatus(row + "-" + col);
					if (colStatus == STATUS_SELECTED) {
						selectedColEnd = col;
					} else {
						break;
					}
				}



				int leftPreviousColumnStatus = getSeatStatus(row + "-" + (selectedColStart - 1));
				int leftPreviousPreviousColumnStatus = getSeatStatus(row + "-" + (selectedColStart - 2));

				int rightNextColumnStatus = getSeatStatus(row + "-" + (selectedColEnd + 1));
				int rightNextNextColumnStatus = getSeatStatus(row + "-" + (selectedColEnd + 2));

				// When neither neighbour is locked or absent, both seats beyond them must be
				// available; in A A S A L the run at column 3 fails because column 4 would be left
				// alone.
				if (!(leftPreviousColumnStatus == STATUS_LOCKED || leftPreviousColumnStatus == Seat.SEAT_STATE_NONE || rightNextColumnStatus == STATUS_LOCKED
						|| rightNextColumnStatus == Seat.SEAT_STATE_NONE)) {

					if (leftPreviousPreviousColumnStatus != STATUS_AVAILABLE || rightNextNextColumnStatus != STATUS_AVAILABLE) {
						return false;
					}
				} else {
					// When a side is bounded, the row fails if a single non-locked, existing seat
					// sits between this run and another selected seat, as in S A S.
					if (leftPreviousPreviousColumnStatus == STATUS_SELECTED && leftPreviousColumnStatus != Seat.SEAT_STATE_NONE && leftPreviousColumnStatus != STATUS_LOCKED) {
						return false;
					}
					if (rightNextNextColumnStatus == STATUS_SELECTED && rightNextColumnStatus != Seat.SEAT_STATE_NONE && rightNextColumnStatus != STATUS_LOCKED) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * 根据座位的key 获取 座位的列数
	 * */
	public int getColumnFromKey(String seatkey) {
		// Returns the text after the first '-', so "5-12" gives 12.
		return NumberUtil.parseInt(seatkey.substring(seatkey.indexOf("-") + 1, seatkey.length()));
	}

	/*选座清除*/
	public void clearSelectedSeats() {
		if (selectedSeats == null) {
			selectedSeats = new ArrayList<>();
		}
		int size = CollectionUtil.size(selectedSeats);
		for (int index = 0; index < size; index++) {
			Seat seat = selectedSeats.get(index);
			if (seat != null) {
				seat.cancelSelected();
			}
		}
		selectedSeats.clear();
		invalidate();
	}

	/*选座删除*/
	public void removeSeat(Seat seat) {
		seat.cancelSelected();
		if (selectedSeats != null) {
			selectedSeats.remove(seat);
		}
		postInvalidate();
	}

	/**
	 * 清除座位数据
	 * */
	public void clearSeatData() {
		rowCount = 0;
		columnCount = 0;
		if (selectedSeats != null) {
			selectedSeats.clear();
		}
		invalidate();
	}

	/**
	 * Copies the given seats into a new list; their statuses are not changed here.
	 */
	public void setSelectedSeats(List<Seat> seats) {
		this.selectedSeats = new ArrayList<>(seats);
		invalidate();
	}

	public void setOnChooseSeatListener(IOnChooseSeatListener listener){
		this.listener = listener;
	}

	private IOnChooseSeatListener listener;

	// ============================================================ //
	private static final String TAG = "widget.SeatView";

	/**
	 * Scale reached by the seat-focus animation.
	 */
	private static final float DEFAULT_SEAT_SINGLE_SCALE = 1.0f;
	private static final long MIN_ANIM_DURATION = 150;

	// 座位状态与类型
	private static final int STATUS_AVAILABLE = 0;
	private static final int STATUS_LOCKED = 1;
	private static final int STATUS_SELECTED = 200;
	private static final int TYPE_HANDICAP = 3;

	// 拖动和缩放
	private int touchMode = TOUCH_MODE_INIT;
	private PointF lastMovePoint = new PointF();
	private PointF touchDownPoint = new PointF();
	private PointF secondPointerPoint = new PointF();

	private static final int TOUCH_MODE_INIT = 0; //空闲模式
	private static final int TOUCH_MODE_DRAG = 1; //拖动模式
	private static final int TOUCH_MODE_ZOOM = 2;//缩放模式

	private float pinchStartDistance = 1f;
	private float pinchDistance = 1f;
	private float pinchStartScale = 1.0f;
	/**
	 * Current zoom factor; -1 means the fitting scale is not computed yet.
	 */
	float scale = 1.0f;
	private float lastScale;
	private float minScale;
	private boolean isDragging; //标识是否为拖曳手势
	private long touchDownTime;

	// ===========================================================
	private int designWidth;
	private int designHeight;
	/**
	 * Unscaled seat size in pixels; drawn size is these times scale.
	 */
	int seatWidth, seatHeight;
	private int rowCount;

	private int columnCount;
	private Context context;
	/**
	 * Top-left of the grid relative to the view before centering; onDraw keeps both at 0 or below.
	 */
	float offsetX, offsetY;
	/**
	 * Grid origin used by the last draw, read again when a tap is converted to a cell.
	 */
	private float drawX, drawY;

	private List<Seat> seats = new ArrayList<>();
	/**
	 * Seats keyed by "row-col"; rebuilt on each setData.
	 */
	private Map<String, Seat> seatsByKey;
	private boolean selectable;
	/**
	 * May be null after a draw with no rows; the getters recreate it.
	 */
	private List<Seat> selectedSeats = new ArrayList<>();

	/**
	 * Full-size source images; the scaled* fields below are the copies actually drawn.
	 */
	private Bitmap lockedSeatImage;
	private Bitmap selectedSeatImage;
	private Bitmap handicapSeatImage;
	private Bitmap availableSeatImage;
	private Bitmap loverAvailableLeftImage;
	private Bitmap loverAvailableRightImage;
	private Bitmap loverLockedLeftImage;
	private Bitmap loverLockedRightImage;
	private Bitmap loverSelectedLeftImage;
	private Bitmap loverSelectedRightImage;
	private Bitmap scaledAvailableSeat;
	private Bitmap scaledLockedSeat;
	private Bitmap scaledSelectedSeat;
	private Bitmap scaledHandicapSeat;
	private Bitmap scaledLoverAvailableLeft;
	private Bitmap scaledLoverAvailableRight;
	private Bitmap scaledLoverLockedLeft;
	private Bitmap scaledLoverLockedRight;
	private Bitmap scaledLoverSelectedLeft;
	private Bitmap scaledLoverSelectedRight;
	private PaintFlagsDrawFilter drawFilter;
	//绘制虚线
	private Paint linePaint;
	private Path rowLinePath, columnLinePath;
	// ===========================================================

	/*座位控件选座监听接口*/
	public interface IOnChooseSeatListener {
		/*选座信息更新*/
		public void updateSelectedSeatInfo();
	}
}
