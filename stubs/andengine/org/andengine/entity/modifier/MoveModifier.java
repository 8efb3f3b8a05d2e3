// Stand-in for AndEngine: moves an entity's centre from one point to another over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	private final float mFromX;
	private final float mFromY;
	private final float mToX;
	private final float mToY;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		this(pDuration, pFromX, pFromY, pToX, pToY, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFromX = pFromX;
		this.mFromY = pFromY;
		this.mToX = pToX;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentageDone) {
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * pPercentageDone, this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}
}
