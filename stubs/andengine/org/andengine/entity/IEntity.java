// Stand-in for AndEngine: what modifiers and callers use of an entity through this type.
package org.andengine.entity;

public interface IEntity {
	public void setPosition(float pX, float pY);

	public void setScale(float pScale);

	public void setAlpha(float pAlpha);

	public boolean detachSelf();
}
