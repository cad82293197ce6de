/*
 * Builds one row of the shop for a role slot (category 1) or a car slot (category 2): an icon, two
 * info images and a button whose texture follows the slot's level in GameData. Tapping the button
 * advances the level, from 1 (buy) to 2 and from 2 (equip) to 3, and then asks the shop menu to
 * show a panel again. Role slot 1 also carries limited-offer labels. These are held in static
 * fields so that updateLimitVisibility can toggle them, and they are set only when that row is
 * built.
 */
package com.seldalia.slidewood;

public class ShopItem extends BaseScreen2
{
    /**
     * These fields are null until the role slot 1 row is built, so updateLimitVisibility must not
     * run earlier.
     */
    public static Label countdownLabel;
    public static Image limitLabel1;
    public static Image limitLabel2;
    private Image itemImage;
    private Image infoLabelA;
    private Image infoLabelB;
    private Image button;
    private Image titleLabel = ImageFactory.createImage("shopbar", 14, 0);

    public static boolean isLimitActive()
    {
        // The offer is active while isLimited is false, seconds remain, and role slot 1 is still
        // below owned (2).
        return !GameData.isLimited 
                && GameData.limitedTimeLeft > 0 
                && GameData.getShopLevel(1, 1) < 2;
    }

    public static void updateLimitVisibility()
    {
        boolean visible = isLimitActive();
        limitLabel1.setVisible(visible);
        limitLabel2.setVisible(visible);
        countdownLabel.setVisible(visible);
    }
    public ShopItem(final int modeCategory, final int mIndex)
    {
        super();
        // 상점 아이템: itemImage(아이콘), infoLabelA/B(정보), button(구매)
        // modeCategory: 1=역할, 2=차량
        if (modeCategory==2 && mIndex==3)
        {
            // 빈 칸: 정보와 버튼은 하나의 빈 이미지를 공유하고 숨김
            this.itemImage = ImageFactory.createImage("shopcar" + mIndex, 14, 6);
            // Car slot 3 is a blank cell: one image object serves as both info images and the
            // button.
            Image nothing = ImageFactory.createImage("a0nothing", 0, 0);
            this.infoLabelA = nothing;
            this.infoLabelB = nothing;
            this.button = nothing;
            this.titleLabel.setVisible(false);
            this.button.setVisible(false);
        }
        else
        {
            this.itemImage = ImageFactory.createImage(getItemPrefix(modeCategory) + mIndex, 28, 20);
            this.infoLabelA = ImageFactory.createImage(getItemPrefix(modeCategory) + "infoa" + mIndex, 129, 22);
            this.infoLabelB = ImageFactory.createImage(getItemPrefix(modeCategory) + "infob" + mIndex, 129, 82);
            this.button = ImageFactory.createImage("shopbt0", 280, 30);
        }
        this.itemImage.setTouchable(Touchable.disabled);
        this.infoLabelA.setTouchable(Touchable.disabled);
        this.infoLabelB.setTouchable(Touchable.disabled);
        this.addActor(this.titleLabel);
        this.addActor(this.itemImage);
        this.addActor(this.infoLabelA);
        this.addActor(this.infoLabelB);
        this.addActor(this.button);

        // Building another role slot 1 row replaces the static label references.
        if (modeCategory == 1 && mIndex == 1)
        {
            limitLabel1 = ImageFactory.createImage("shoplimit1", 13, 105);
            limitLabel2 = ImageFactory.createImage("shoplimit2", 129, 22);
            countdownLabel = ImageFactory.createLabel("00:00:00", 8, 38, 22);
            this.addActor(limitLabel1);
            this.addActor(limitLabel2);
            this.addActor(countdownLabel);
        }
        this.setWidth(418);
        this.setHeight(144);
        this.button.addListener(new DragHandler() {
            @Override
            public void onTap(float x, float y) {
                GameData.playClick();
                int level = GameData.getShopLevel(modeCategory, mIndex);
                // Level 0 does nothing. Level 3 (equipped) falls through to the return below and
                // skips the panel refresh.
                if (level == 0) {
                    // 미구매: tap하면 아무 동작 없음
                    return;
                } else if (level == 1) {
                    // 1->2 : 구매. 한정가능 모드인 경우 50% 할인 적용
                    if (modeCategory == 1 && mIndex == 1 && isLimitActive()) {
                        // The discounted purchase path charges half price.
                        GameData.unlockShopSlot1();
                    } else {
                        GameData.refundCost(modeCategory, mIndex);
                    }
                    // Each purchase is charged first and then marked as owned.
                    GameData.setShopLevel(modeCategory, mIndex, 2);
                } else if (level == 2) {
                    // 2->3 : 장착
                    GameData.setShopLevel(modeCategory, mIndex, 3);
                } else {
                    return;
                }
                // Shows panel modeCategory + 1, which is 2 after a role change and 3 after a car
                // change.
                GameScreen2.gameLayer.shopMenu.showPanel(modeCategory + 1);
            }

            @Override
            public void press() {
                // Only a slot that is not equipped enlarges on press.
                if (GameData.getShopLevel(modeCategory, mIndex) != 3)
                    button.setScale(1.05F);
            }

            @Override
            public void release() {
                button.setScale(1.0F);
            }
        });
    }

    private String getItemPrefix(int cat) {
        return cat == 1 ? "shoprole" : "shopcar";
    }

    public void updateButtonText(int modeCategory, int mIndex)
    {
        int shopLevel = GameData.getShopLevel(modeCategory, mIndex);
        // The button texture name is built from the level. Example: level 2 gives "shopbt2".
        ImageFactory.setTexture(this.button, "shopbt" + shopLevel);
        if (modeCategory == 1 && mIndex == 1) {
            updateLimitVisibility();
        }
    }
}
